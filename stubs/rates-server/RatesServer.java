// Stands in for the app's two rate web servers: R.string.web_server1 = http://127.0.0.1:8765/a/, web_server2 = .../b/.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Usage: java stubs/rates-server/RatesServer.java [port, 8765] [data file, stubs/rates-server/rates.txt].
 * Both prefixes /a/ and /b/ serve every file; each request re-reads the data file.
 */
public class RatesServer {

    record Cur(String code, String now, String yesterday, TreeMap<LocalDate, String> history) {}

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Path.of(args.length > 1 ? args[1] : "stubs/rates-server/rates.txt"));
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", x -> {
            String[] p = x.getRequestURI().getPath().split("/");
            int status = 200;
            String body;
            try {
                body = p.length == 3 && (p[1].equals("a") || p[1].equals("b")) ? render(p[2], data) : null;
            } catch (Exception e) {
                status = 500;
                body = e + "\n";
            }
            if (body == null) {
                status = 404;
                body = "not found\n";
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", (x.getRequestURI().getPath().endsWith(".xml")
                    ? "application/xml" : "application/json") + "; charset=utf-8");
            x.sendResponseHeaders(status, b.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(b);
            }
        });
        server.start();
        System.out.println("RatesServer listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/a/ and /b/, data " + data);
        return server;
    }

    // Lines "CODE now yesterday DATE=rate ...", rates in units of CODE per 1 USD; '#' starts a comment.
    static List<Cur> load(Path data) throws IOException {
        List<Cur> list = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#")) continue;
            TreeMap<LocalDate, String> history = new TreeMap<>();
            for (int i = 3; i < f.length; i++) {
                String[] d = f[i].split("=");
                history.put(LocalDate.parse(d[0]), num(d[1]));
            }
            list.add(new Cur(f[0], num(f[1]), num(f[2]), history));
        }
        return list;
    }

    static String num(String s) {
        return new BigDecimal(s).toPlainString();
    }

    static String each(List<Cur> list, String sep, Function<Cur, String> f) {
        return String.join(sep, list.stream().map(f).toList());
    }

    static String render(String file, Path data) throws IOException {
        List<Cur> list = load(data);
        long time = Files.getLastModifiedTime(data).toMillis() / 1000;
        switch (file) {
            case "rss2.json", "rss4.json", "yesterday.json": // RateFetcher modes 2, 4; YesterdayRateFetcher
                return "{\n  \"timestamp\": " + time + ",\n  \"base\": \"USD\",\n  \"rates\": {\n"
                        + each(list, ",\n", c -> "    \"" + c.code + "\": "
                        + (file.startsWith("y") ? c.yesterday : c.now)) + "\n  }\n}\n";
            case "rss6.json":
                return "{\n  \"timestamp\": " + time + ",\n  \"source\": \"USD\",\n  \"quotes\": {\n"
                        + each(list, ",\n", c -> "    \"USD" + c.code + "\": " + c.now) + "\n  }\n}\n";
            case "rss8.json":
                return "{\n    \"timestamp\": " + time + ",\n    \"rates\": {\n"
                        + each(list, ",\n", c -> "        \"" + c.code + "\": " + c.now) + "\n    }\n}\n";
            case "rss1.xml":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n"
                        + "<title>USD rates</title>\n<description>1 United States Dollar</description>\n"
                        + each(list, "\n", c -> "<item>\n<title>" + c.code + "/USD</title>\n<description>"
                        + "1 United States Dollar = " + c.now + " " + c.code + "</description>\n</item>")
                        + "\n</channel>\n</rss>\n";
            case "rss3.xml": // also the format of RateFetcher mode 13
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n"
                        + "<title>USD rates</title>\n<description>1 US Dollar</description>\n"
                        + each(list, "\n", c -> "<item>\n<title>US Dollar(USD)/" + c.code + "(" + c.code
                        + ")</title>\n<description>1 US Dollar = " + c.now + " " + c.code + "</description>\n</item>")
                        + "\n</channel>\n</rss>\n";
        }
        // RateDownloadTask: "USD" + code + "_y3.json", the 1095 days up to the code's last dated point,
        // each the latest point on or before it; days before the first point are blank lines.
        if (!file.matches("USD[A-Z]{3}_y3\\.json")) return null;
        String code = file.substring(3, 6);
        Map<String, Cur> byCode = new HashMap<>();
        for (Cur c : list) byCode.put(c.code, c);
        Cur cur = byCode.getOrDefault(code, code.equals("VES") ? byCode.get("VED") : null);
        if (cur == null || cur.history.isEmpty()) return null;
        StringBuilder b = new StringBuilder("{\n\"base\": \"USD\",\n\"symbol\": \"" + code + "\",\n\"rates\": {\n");
        LocalDate end = cur.history.lastKey();
        for (int i = 1094; i >= 0; i--) {
            LocalDate d = end.minusDays(i);
            Map.Entry<LocalDate, String> e = cur.history.floorEntry(d);
            b.append(e == null ? "" : "\"" + d + "\": " + e.getValue() + (i > 0 ? "," : "")).append('\n');
        }
        return b.append("}\n}\n").toString();
    }
}
