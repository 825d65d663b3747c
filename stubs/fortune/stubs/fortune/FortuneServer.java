// Stand-in for the fortune web service (web.juhe.cn constellation/getAll), reached through the JVM's HTTP proxy setting.
package stubs.fortune;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Works out a sign's fortune for today from the sign and the date. */
public class FortuneServer {
    static final List<String> SIGNS = Arrays.asList("水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座");
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "金色", "灰色"};
    static final String[][] PARTS = {
            {"精力充沛", "心情平和", "思路清晰", "状态起伏", "灵感不断"},
            {"适合主动沟通", "宜整理手头事务", "不妨尝试新事物", "注意劳逸结合", "做事别太急"},
            {"财运平稳。", "贵人运不错。", "留意小额开销。", "感情上多些耐心。", "工作上易得认可。"}};

    private final HttpServer server;

    private FortuneServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/constellation/getAll", this::handle);
        server.start();
    }

    public static FortuneServer start(int port) throws IOException {
        return new FortuneServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static String fortune(String sign, LocalDate date) {
        int index = SIGNS.indexOf(sign);
        if (index < 0) {
            return "{\"error_code\":207301,\"reason\":\"错误的请求参数: consName\"}";
        }
        Random r = new Random((sign + date).hashCode());
        String summary = "今天" + PARTS[0][r.nextInt(5)] + "，" + PARTS[1][r.nextInt(5)] + "，" + PARTS[2][r.nextInt(5)];
        return "{\"error_code\":0,\"resultcode\":\"200\",\"name\":\"" + sign + "\",\"datetime\":\"" + date
                + "\",\"QFriend\":\"" + SIGNS.get((index + 1 + r.nextInt(11)) % 12) + "\",\"color\":\""
                + COLORS[r.nextInt(COLORS.length)] + "\",\"summary\":\"" + summary + "\",\"all\":\"" + r.nextInt(101)
                + "\",\"number\":" + (1 + r.nextInt(9)) + "}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String params = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
                : exchange.getRequestURI().getRawQuery();
        String sign = null;
        for (String pair : (params == null ? "" : params).split("&")) {
            if (pair.startsWith("consName=")) {
                sign = URLDecoder.decode(pair.substring(9), "UTF-8");
            }
        }
        byte[] body = fortune(sign, LocalDate.now()).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])).getPort());
    }
}
