// Stand-in for flash.swf.types.Rect of the external SWF library: a SWF RECT in twips.
package flash.swf.types;

public class Rect
{
    public int xMin;
    public int xMax;
    public int yMin;
    public int yMax;

    public Rect()
    {
    }

    public Rect(int xMin, int xMax, int yMin, int yMax)
    {
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }
}
