/*
 * Only plain digits with an optional decimal part pass; signs, spaces, a second point, and a point
 * without digits on both sides, as in "2." or ".5", fail.
 */
package required;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationTest {

  @Test
  public void acceptsDigitsWithOptionalDecimalPartOnly() {
    Validation validation = new Validation();
    for (String amount : new String[] {"10", "2.5", "0.75"}) {
      assertTrue(amount, validation.numberValidation(amount));
    }
    for (String amount : new String[] {"", "abc", "1a", "-5", "+5", " 10", "1 0", "1.2.3", "2.",
        ".5"}) {
      assertFalse(amount, validation.numberValidation(amount));
    }
  }

}
