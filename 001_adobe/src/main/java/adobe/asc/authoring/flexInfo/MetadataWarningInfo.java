package adobe.asc.authoring.flexInfo;

import java.util.ArrayList;

/**
 * A metadata tag that needs the Flex SDK: a warning is given when the tag is used on a declaration
 * of an enabled level and one of the required definitions (dotted class names) is missing.
 */
public class MetadataWarningInfo
{
    public String name;
    public boolean classLevel;
    public boolean methodLevel;
    public boolean variableLevel;
    /**
     * When filled by FlexInfo, holds the trimmed text of each required-definition element, in
     * document order.
     */
    public ArrayList<String> requiredDefinitions = new ArrayList<String>();

    public MetadataWarningInfo(String name)
    {
        this.name = name;
    }

    /**
     * True when the warning applies at every level.
     */
    public boolean allLevels()
    {
        return classLevel && methodLevel && variableLevel;
    }
}
