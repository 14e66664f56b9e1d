/*
 * Checks the currency table lookups keyed by currency name: a known name gives its country and
 * code, and a name not in the table gives null for both lookups.
 */
package required;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CurrencyConverterTest {

  private CurrencyConverter currency = new CurrencyConverter();

  @Test
  public void looksUpCountryNameAndCodeByCurrencyName() {
    assertEquals("Eurozone", currency.returnCountryName("Euro"));
    assertEquals("EUR", currency.returnCountryCode("Euro"));
    assertEquals("Netherlands Antilles", currency.returnCountryName("Netherlands Antillian Guilder"));
    assertEquals("ANG", currency.returnCountryCode("Netherlands Antillian Guilder"));
    assertNull(currency.returnCountryName("Bitcoin"));
    assertNull(currency.returnCountryCode("Bitcoin"));
  }

}
