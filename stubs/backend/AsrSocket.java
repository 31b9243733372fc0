/*
 * Stand-in for the hospital's backend: the speech-recognition socket blapp/aiMenu/asr (utils/WebSocket).
 * A plain WebSocket server (RFC 6455 handshake and frames) on 127.0.0.1 beside the HTTP server: it
 * takes the app's opening text frame (mode, wav_name), the audio frames and the closing text frame
 * (is_speaking false), keeps how much audio came, and answers in the app's format that nothing was
 * recognised: no recogniser here, so the final result (mode 2pass-offline when 2pass was asked) has empty text.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import static backend.Store.m;

class AsrSocket {
    static final String PATH = "/blapp/aiMenu/asr";
    private final Store st;
    private final ServerSocket server;

    AsrSocket(Store st) throws IOException {
        this.st = st;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "asr-" + s.getPort()).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "asr");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException e) {
            Server.log("语音识别端口关闭失败：" + e);
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String request = in.readLine(), key = null;
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = h.substring(18).trim();
                }
            }
            if (request == null || key == null || !request.startsWith("GET " + PATH)) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            Server.log("语音识别连接 " + socket.getPort());
            JSONObject start = null;
            long audio = 0;
            int frames = 0;
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int type = 0;
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte(), op = b0 & 0x0F;
                long len = b1 & 0x7F;
                len = len == 126 ? in.readUnsignedShort() : len == 127 ? in.readLong() : len;
                byte[] mask = new byte[4], data = new byte[(int) len];
                // A client frame without a mask is read as it is here, unlike RFC 6455, under
                // which a server must close the connection when a client frame arrives unmasked.
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                if (op == 0x8) {
                    frame(out, 0x8, data);
                    return;
                } else if (op == 0x9) {
                    frame(out, 0xA, data);
                    continue;
                } else if (op == 0xA) {
                    continue;
                }
                type = op == 0 ? type : op;
                message.write(data);
                if ((b0 & 0x80) == 0) {
                    continue;
                }
                byte[] whole = message.toByteArray();
                message.reset();
                if (type == 0x2) {
                    audio += whole.length;
                    frames++;
                    continue;
                }
                JSONObject json = JSON.parseObject(new String(whole, StandardCharsets.UTF_8));
                if (start == null) {
                    start = json;
                } else if (!json.getBooleanValue("is_speaking")) {
                    st.keep("aiMenu/asr", m("appId", start.get("appId"), "mode", start.get("mode"), "frames", frames, "audioBytes", audio));
                    // 没有识别器：最终结果（2pass 的最终结果为 2pass-offline），文字为空
                    frame(out, 0x1, JSON.toJSONString(m("mode", start.getString("mode") + ("2pass".equals(start.getString("mode")) ? "-offline" : ""), "wav_name", start.getString("wav_name"), "text", "", "is_final", true))
                            .getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            Server.log("语音识别连接结束：" + e);
        }
    }

    /** 服务端帧不加掩码 */
    private static void frame(OutputStream out, int op, byte[] data) throws IOException {
        out.write(0x80 | op);
        if (data.length < 126) {
            out.write(data.length);
        } else {
            out.write(126);
            out.write(data.length >> 8);
            out.write(data.length & 0xFF);
        }
        out.write(data);
        out.flush();
    }
}
