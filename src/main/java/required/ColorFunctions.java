package required;

/**
 * holds the one light background colour that the screen components are painted with.
 */
public class ColorFunctions {

  private final static int RED = 230;
  private final static int GREEN = 238;
  private final static int BLUE = 246;

  public static int red() {
    return RED;
  }

  public static int green() {
    return GREEN;
  }

  public static int blue() {
    return BLUE;
  }

}
