/*
 * Builds a conversion request from two currency codes and an amount, reads the remote reply, and
 * answers lookups over a fixed table of comma-separated currency entries. setFeed must run before
 * returnDataFeed, which opens the URL setFeed stores; otherwise feedUrl is null and the call
 * throws NullPointerException. The lookup methods split each entry on commas and pick fields by
 * the index constants, so names from returnCurrencyName can be passed back for a country name or
 * code.
 */
package required;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * this class handles the monetary conversion from one currency to another. requests the
 * exchange rate from http://www.exchangerate-api.com and holds the list of supported currencies,
 * each stored as "country name,currency name,country code".
 */
public class CurrencyConverter {

  // used by the http://www.exchangerate-api.com request string
  private final static String DATA_FEED_KEY = "YOUR_API_KEY";
  /**
   * Null until setFeed runs; each setFeed call replaces the previous request.
   */
  private URL feedUrl;
  // position of each field within a currency entry
  private final static int COUNTRY_NAME_INDEX = 0;
  private final static int CURRENCY_NAME_INDEX = 1;
  private final static int COUNTRY_CODE_INDEX = 2;

  public void setFeed(String currencyInCountryCode, String currencyOutCountryCode, String amount)
      throws MalformedURLException {
    // The inputs go into the path unchanged, so USD, EUR and 10 become the segments USD/EUR/10,
    // followed by the key parameter.
    String urlString = "http://www.exchangerate-api.com/" + currencyInCountryCode + "/"
        + currencyOutCountryCode + "/" + amount + "?k=" + DATA_FEED_KEY;
    feedUrl = new URL(urlString);
  }

  // fetches data feed from http://www.exchangerate-api.com
  public String returnDataFeed() throws IOException {
    // Opening the stream sends the request; network failures reach the caller as IOException.
    BufferedReader input = new BufferedReader(new InputStreamReader(feedUrl.openStream()));

    // only the first line of the response is read
    String quote;
    try {
      quote = input.readLine();
    } finally {
      // Closing in finally releases the connection even when readLine throws.
      input.close();
    }

    // Null when the reply has no lines, since readLine returns null at end of stream.
    return quote;
  }

  // returns array of currency names
  public String[] returnCurrencyName() {
    // Same length and order as currencies, so index i matches entry i.
    String[] currencyName = new String[currencies.length];

    for (int i = 0; i < currencies.length; i++) {
      // "Canada,Canadian Dollar,CAD" splits into three fields and index 1 gives "Canadian Dollar";
      // an extra comma inside a field would shift the positions.
      currencyName[i] = currencies[i].split(",")[CURRENCY_NAME_INDEX];
    }

    return currencyName;
  }

  // returns the name of the country from currency attribute
  public String returnCountryName(String currencyName) {
    String[] tempStr;
    // Stays null when no entry matches.
    String countryName = null;

    for (String str : currencies) {
      tempStr = str.split(",");
      // The scan never stops early, so if two entries shared a name the last would win; equals is
      // case-sensitive, and a null currencyName throws NullPointerException.
      if (currencyName.equals(tempStr[CURRENCY_NAME_INDEX])) {
        countryName = tempStr[COUNTRY_NAME_INDEX];
      }
    }

    return countryName;
  }

  // returns the country code from currency attribute
  public String returnCountryCode(String currencyName) {
    String[] tempStr;
    String countryCode = null;

    for (String str : currencies) {
      tempStr = str.split(",");
      if (currencyName.equals(tempStr[CURRENCY_NAME_INDEX])) {
        // For example "Japanese Yen" yields "JPY", the form setFeed expects.
        countryCode = tempStr[COUNTRY_CODE_INDEX];
      }
    }

    return countryCode;
  }

  /**
   * Initialized at construction, before any method runs; each entry is country name, currency
   * name, code.
   */
  private String[] currencies = {"Argentina,Argentine Peso,ARS", "Australia,Australian Dollar,AUD",
      "Bahamas,Bahamian Dollar,BSD", "Bahrain,Bahraini Dinar,BHD", "Barbados,Barbados Dollar,BBD",
      "Benin,Cfa Franc Bceao,XOF", "Brazil,Brazilian Real,BRL", "Cameroon,Cfa Franc Beac,XAF",
      "Canada,Canadian Dollar,CAD", "Chile,Chilean Peso,CLP", "China,Chinese Yuan,CNY",
      "Croatian,Croatia Kuna,HRK", "Czech Republic,Czech Koruna,CZK", "Denmark,Danish Krone,DKK",
      "East Caribbean,East Caribbean Dollar,XCD", "Egypt,Egyptian Pound,EGP",
      "Estonia,Estonian Kroon,EEK", "Eurozone,Euro,EUR", "Fiji,Fiji Dollar,FJD",
      "Hong Kong,Hong Kong Dollar,HKD", "Hungary,Hungarian Forint,HUF",
      "Iceland,Icelandic Krona,ISK", "India,Indian Rupee,INR", "Indonesia,Indonesian Rupiah,IDR",
      "Israel,Israeli New Shekel,ILS", "Jamaica,Jamaican Dollar,JMD", "Japan,Japanese Yen,JPY",
      "Kenya,Kenyan Shilling,KES", "Korea,Korean Won,KRW", "Latvia,Latvian Lats,LVL",
      "Lithuania,Lithuanian Litas,LTL", "Malasia,Malasian Ringgit,MYR",
      "Mexico,Mexican Pesos,MXN", "Morocco,Moroccan Dirham,MAD",
      "Netherlands Antilles,Netherlands Antillian Guilder,ANG",
      "New Zealand,New Zealand Dollar,NZD", "Norway,Norwegian Krone,NOK", "Oman,Omani Rial,OMR",
      "Pakistan,Pakistani Rupee,PKR", "Panama,Panamanian Balboa,PAB", "Peru,Peruvian Nuevo Sol,PEN",
      "Philippines,Philippine Peso,PHP", "Poland,Polish Zloty,PLN", "Qatar,Qatari Rial,QAR",
      "Romania,New Romanian Leu,RON", "Russia,Russian Rouble,RUB",
      "Saudi Arabia,Saudi Riyal,SAR", "Serbia,Serbian Dinar,RSD",
      "Singapore,Singapore Dollar,SGD", "South Africa,South African Rand,ZAR",
      "Sri Lanka,Sri Lanka Rupee,LKR", "Sweden,Swedish Krona,SEK", "Switzerland,Swiss Franc,CHF",
      "Taiwan,Taiwan New Dollar,TWD", "Thailand,Thai Baht,THB",
      "Trinidad and Tobago,Trinidad And Tobago Dollar,TTD", "Turkey,New Turkish Lira,TRY",
      "United Arab Emirates,Uae Dirham,AED", "United Kingdom,Pound Sterling,GBP",
      "United States,US Dollar,USD", "Venezuela,Venezuelan Bolivar Fuerte,VEF",
      "Viet Nam,Vietnamese Dong,VND"};

}
