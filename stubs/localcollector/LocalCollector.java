package localcollector;

/*
 * Stand-in for the analytics collector the SDK (net.obrinex.bigdatasdk) uploads to, which cannot be had:
 * a small HTTP server on 127.0.0.1 that takes the SDK's uploads (POST <type> or <type>/batch with the
 * protobuf bytes, see bigdata.sdk.core.upload.DataUploader), parses each one as the ProbeSdk message of
 * its type, keeps the records it got, and answers 200, or 400 for a body that is not such a message and
 * 404 for a type it does not know. Start it with start(port) or main (port argument, default 8991) and
 * point the REPORT_HOST_URL setting (ReportConfig) at getBaseUrl().
 */

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import net.obrinex.bigdatasdk.proto.ProbeSdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LocalCollector {
    public static final int DEFAULT_PORT = 8991;

    private interface Parser {
        List<Message> parse(byte[] body, boolean batch) throws InvalidProtocolBufferException;
    }

    private final HttpServer server;
    private final String baseUrl;
    /** Every record received, in order of arrival; a batch adds each record of its list. */
    private final List<Message> records = new ArrayList<>();

    private LocalCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public static LocalCollector start(int port) throws IOException {
        return new LocalCollector(port);
    }

    public static void main(String[] args) throws IOException {
        LocalCollector collector = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Collector stand-in at " + collector.getBaseUrl());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The records received so far. */
    public synchronized List<Message> getRecords() {
        return new ArrayList<>(records);
    }

    private static Parser parserFor(String type) {
        switch (type) {
            case "click": return (b, batch) -> batch ? list(ProbeSdk.PBClickSequenceList.parseFrom(b).getDataListList()) : list(ProbeSdk.PBClickSequence.parseFrom(b));
            case "page": return (b, batch) -> batch ? list(ProbeSdk.PBPageSequenceList.parseFrom(b).getDataListList()) : list(ProbeSdk.PBPageSequence.parseFrom(b));
            case "exposure": return (b, batch) -> batch ? list(ProbeSdk.PBExposureSequenceList.parseFrom(b).getDataListList()) : list(ProbeSdk.PBExposureSequence.parseFrom(b));
            case "error": return (b, batch) -> batch ? list(ProbeSdk.PBErrorSequenceList.parseFrom(b).getDataListList()) : list(ProbeSdk.PBErrorSequence.parseFrom(b));
            case "custom": return (b, batch) -> batch ? list(ProbeSdk.PBCustomerSequenceList.parseFrom(b).getDataListList()) : list(ProbeSdk.PBCustomerSequence.parseFrom(b));
            case "corpus": return (b, batch) -> batch ? list(ProbeSdk.PBCorpusSequenceList.parseFrom(b).getDataListList()) : list(ProbeSdk.PBCorpusSequence.parseFrom(b));
            case "heartbeat": return (b, batch) -> list(ProbeSdk.PBHeartbeat.parseFrom(b));
            default: return null;
        }
    }

    private static List<Message> list(List<? extends Message> messages) {
        return new ArrayList<>(messages);
    }

    private static List<Message> list(Message message) {
        List<Message> one = new ArrayList<>();
        one.add(message);
        return one;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        boolean batch = parts.length == 2 && parts[1].equals("batch");
        Parser parser = parts.length <= 2 && (parts.length == 1 || batch) ? parserFor(parts[0]) : null;
        byte[] body = readAll(exchange.getRequestBody());
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || parser == null) {
            status = 404;
            answer = "unknown upload " + exchange.getRequestURI().getPath();
        } else {
            try {
                List<Message> got = parser.parse(body, batch);
                synchronized (this) {
                    records.addAll(got);
                }
                status = 200;
                answer = "received " + got.size();
            } catch (InvalidProtocolBufferException e) {
                status = 400;
                answer = "not a " + parts[0] + " record: " + e.getMessage();
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }
}
