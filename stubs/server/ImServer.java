/*
 * Stand-in for the IM server behind the app's server (not rebuilt here): a WebSocket server on 127.0.0.1.
 * A client connects to "<url>im?account=<im account>"; the server keeps one socket per account and pushes
 * messages to it as JSON text frames (the QfMessage fields).
 * A client's frames carry a "cmd": "send" (a message, passed on to its receiver, or to every other account for a
 * group, and answered with an "ack"), "read" (a read receipt, passed on to the message's sender) and "recall"
 * (passed on to the receiver and answered to the sender).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class ImServer {
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String query = URI.create(handshake.getResourceDescriptor()).getQuery();
            String account = query != null && query.startsWith("account=") ? query.substring("account=".length()) : "";
            conn.setAttachment(account);
            sockets.put(account, conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String account = conn.getAttachment();
            if (account != null) {
                sockets.remove(account, conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject frame = JSON.parseObject(message);
            String cmd = frame.getString("cmd");
            String from = conn.getAttachment();
            if ("send".equals(cmd)) {
                JSONObject sent = frame.getJSONObject("message");
                sent.remove("direct");
                pass(from, sent.getString("to"), sent.getIntValue("chat_type"), sent);
                conn.send(command("ack", sent.getString("id")).toJSONString());
            } else if ("read".equals(cmd)) {
                pass(from, frame.getString("to"), 1, command("read", frame.getString("id")));
            } else if ("recall".equals(cmd)) {
                JSONObject recall = command("recall", frame.getString("id"));
                pass(from, frame.getString("to"), frame.getIntValue("chat_type"), recall);
                conn.send(recall.toJSONString());
            }
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            started.countDown();
        }
    };

    private static JSONObject command(String cmd, String id) {
        JSONObject frame = new JSONObject();
        frame.put("cmd", cmd);
        frame.put("id", id);
        return frame;
    }

    /** Passes a frame on to the receiver, or for a group (chat type 2) to every connected account but the sender. */
    private void pass(String from, String to, int chatType, JSONObject frame) {
        for (Map.Entry<String, WebSocket> entry : sockets.entrySet()) {
            boolean receiver = chatType == 2 ? !entry.getKey().equals(from) : entry.getKey().equals(to);
            if (receiver && entry.getValue().isOpen()) {
                entry.getValue().send(frame.toJSONString());
            }
        }
    }

    public static ImServer start() throws InterruptedException {
        ImServer im = new ImServer();
        im.server.setReuseAddr(true);
        im.server.start();
        im.started.await();
        return im;
    }

    /** The IM host setting for this server. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    public boolean isConnected(String account) {
        WebSocket socket = sockets.get(account);
        return socket != null && socket.isOpen();
    }

    /** Pushes a message to the account's client. */
    public void send(String account, JSONObject message) {
        sockets.get(account).send(message.toJSONString());
    }

    public void stop() throws InterruptedException {
        server.stop(1000);
    }
}
