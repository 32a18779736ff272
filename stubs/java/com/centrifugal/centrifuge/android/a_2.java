// Stand-in for the centrifuge-android websocket client (com.centrifugal.centrifuge.android, not served;
// the app calls it under these shrunk names): the client. connect() opens a websocket to the
// given address (or, with no address, connects to nothing) and delivers each text frame it receives,
// and each text handed to deliver(..), to the data listener as a message on the subscribed channel.
package com.centrifugal.centrifuge.android;

import com.centrifugal.centrifuge.android.b.b_2;
import com.centrifugal.centrifuge.android.b.c_2;
import com.centrifugal.centrifuge.android.c.d_2;
import com.centrifugal.centrifuge.android.c.e;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class a_2 {
    private final String url;
    private final c_2 user;
    private final b_2 token;
    private com.centrifugal.centrifuge.android.e.b_2 subscription;
    private com.centrifugal.centrifuge.android.c.a_2 connectionListener;
    private e subscriptionListener;
    private com.centrifugal.centrifuge.android.c.b_2 dataMessageListener;
    private d_2 joinLeaveListener;
    private WebSocket webSocket;

    /**
     * The user and token are stored but never sent, unlike the library's client, which passes them
     * to the server when it connects.
     */
    a_2(String url, c_2 user, b_2 token) {
        this.url = url;
        this.user = user;
        this.token = token;
    }

    /** Subscribes to a channel once connected. */
    public void a(com.centrifugal.centrifuge.android.e.b_2 subscription) {
        this.subscription = subscription;
    }

    public void a(com.centrifugal.centrifuge.android.c.a_2 listener) {
        connectionListener = listener;
    }

    public void a(e listener) {
        subscriptionListener = listener;
    }

    public void a(com.centrifugal.centrifuge.android.c.b_2 listener) {
        dataMessageListener = listener;
    }

    public void a(d_2 listener) {
        joinLeaveListener = listener;
    }

    /** Connects. */
    public void a() {
        if (url == null || url.isEmpty()) {
            onOpen();
            return;
        }
        Request request = new Request.Builder().url(url).build();
        webSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                a_2.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                deliver(text);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                onDisconnected(code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                onDisconnected(response != null ? response.code() : 0, String.valueOf(t));
            }
        });
    }

    /** Disconnects. */
    public void b() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    /** Hands a data message to the data listener, as if it came over the socket. */
    public void deliver(String data) {
        if (dataMessageListener != null)
            dataMessageListener.a(new com.centrifugal.centrifuge.android.d.a_2(
                    subscription != null ? subscription.getChannel() : null, data));
    }

    private void onOpen() {
        if (connectionListener != null) {
            connectionListener.a();
            connectionListener.b();
        }
        // The channel is reported as subscribed without any request to the server, so the
        // subscription error callback is never called from here.
        if (subscription != null && subscriptionListener != null)
            subscriptionListener.a(subscription.getChannel());
    }

    private void onDisconnected(int code, String reason) {
        if (connectionListener != null)
            connectionListener.a(code, reason, false);
    }

    /** Builder: address, user, token. */
    public static class a_3 {
        private final String url;
        private c_2 user;
        private b_2 token;

        public a_3(String url) {
            this.url = url;
        }

        public a_3 a(c_2 user) {
            this.user = user;
            return this;
        }

        public a_3 a(b_2 token) {
            this.token = token;
            return this;
        }

        public a_2 a() {
            return new a_2(url, user, token);
        }
    }
}
