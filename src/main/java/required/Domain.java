package required;

/**
 * the one host name that the applet may be served from.
 */
public class Domain {

  private final static String DOMAIN = "www.example.com";

  public static String getDomain() {
    return DOMAIN;
  }

}
