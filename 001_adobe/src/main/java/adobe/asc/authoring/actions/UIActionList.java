package adobe.asc.authoring.actions;

import java.util.Vector;

/**
 * The actions of a parsed script, in source order.
 */
public class UIActionList extends Vector<UIAction> {
}
