/*
 * Stand-in for the exchange-rate feed at www.exchangerate-api.com, which these machines cannot
 * reach. A small HTTP server on localhost that answers GET /<FROM>/<TO>/<AMOUNT> with one line,
 * the amount converted from its own table of approximate rates; the key is ignored. An unknown
 * code gets 404, an amount that is no number 400.
 *
 * Run: java stubs/ExchangeRateServer.java [port]   (port 8089 when none is given)
 * The program reaches it through Java's proxy setting:
 *   java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8089 -jar target/currency-converter-1.0.jar
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ExchangeRateServer {

  // units of each currency per US dollar, approximate
  private final static String RATES = "ARS 1000 AUD 1.52 BSD 1 BHD 0.376 BBD 2 XOF 600 BRL 5.4"
      + " XAF 600 CAD 1.37 CLP 930 CNY 7.2 HRK 6.9 CZK 22.5 DKK 6.8 XCD 2.7 EGP 48 EEK 14.3"
      + " EUR 0.92 FJD 2.25 HKD 7.8 HUF 360 ISK 137 INR 83.5 IDR 16000 ILS 3.7 JMD 156 JPY 150"
      + " KES 130 KRW 1350 LVL 0.646 LTL 3.18 MYR 4.5 MXN 18 MAD 10 ANG 1.79 NZD 1.65 NOK 10.7"
      + " OMR 0.385 PKR 280 PAB 1 PEN 3.75 PHP 57 PLN 4 QAR 3.64 RON 4.6 RUB 90 SAR 3.75 RSD 108"
      + " SGD 1.34 ZAR 18.5 LKR 300 SEK 10.5 CHF 0.88 TWD 32 THB 35 TTD 6.8 TRY 33 AED 3.6725"
      + " GBP 0.79 USD 1 VEF 36 VND 25000";
  private final static Map<String, BigDecimal> rates = new HashMap<String, BigDecimal>();

  static {
    String[] table = RATES.split(" ");
    for (int i = 0; i < table.length; i += 2) {
      rates.put(table[i], new BigDecimal(table[i + 1]));
    }
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", ExchangeRateServer::convert);
    server.start();
    System.out.println("exchange-rate stand-in listening on localhost:" + port);
  }

  // amount / rate(FROM) * rate(TO), six significant digits
  private static void convert(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().split("/");
    int status = 200;
    String body;

    if (path.length != 4 || !rates.containsKey(path[1]) || !rates.containsKey(path[2])) {
      status = 404;
      body = "unknown currency";
    } else {
      try {
        body = new BigDecimal(path[3]).divide(rates.get(path[1]), MathContext.DECIMAL64)
            .multiply(rates.get(path[2])).round(new MathContext(6)).stripTrailingZeros()
            .toPlainString();
      } catch (NumberFormatException e) {
        status = 400;
        body = "amount is no number";
      }
    }

    byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream output = exchange.getResponseBody()) {
      output.write(bytes);
    }
  }

}
