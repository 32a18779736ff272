package co.evdetia.khandevaneh.competition.pantomime;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP exchange with one server. ntpTime holds the estimated server time at the moment the
 * response arrived.
 */
public class NtpClient {
    private long ntpTime;
    private long roundTripDelay;
    private long lastResponseTime;

    /**
     * Returns true only when a reply was received and parsed. Any exception, timeout included, is
     * logged and gives false; the socket is closed on every path. The timeout is in milliseconds.
     */
    public boolean requestTime(String host, int timeout){
        DatagramSocket socket = null;

        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress inetAddress = InetAddress.getByName(host);
            byte[] buf = new byte[48]; // The minimal length of SNTP packets is 48 bytes.
            DatagramPacket packet = new DatagramPacket(buf, buf.length, inetAddress,
                    123); // NTP uses port 123.

            // Set the transmit timestamp *just* before sending the packet.
            buf[0] = 0x1B; // NTP request header
            long originMillis = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so the elapsed time measured against it is unaffected
            // if the wall clock is changed mid-request.
            long originTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buf, 40, originMillis);

            socket.send(packet);

            // Get response.
            DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
            socket.receive(receivePacket);

            long responseTicks = SystemClock.elapsedRealtime();

            // The wall-clock time of the reply is estimated from the send time plus the elapsed
            // ticks, not read again from the wall clock.
            long responseMillis = originMillis + responseTicks - originTicks;

            // The reply overwrote buf. At 24 the server echoes our transmit time, 32 is its
            // receive time and 40 its transmit time.
            long originTimeMillis = readTimestamp(buf, 24);
            long receiveTimeMillis = readTimestamp(buf, 32);
            long transmitTimeMillis = readTimestamp(buf, 40);

            // Calculate the server time and round trip delay.
            ntpTime = ((receiveTimeMillis - originTimeMillis) + (transmitTimeMillis - responseMillis)) / 2 + responseMillis;
            lastResponseTime = responseTicks;
            // Local elapsed time minus the time the server spent between receiving and sending.
            roundTripDelay = (responseTicks - originTicks) - (transmitTimeMillis - receiveTimeMillis);
            return true;
        } catch (Exception e) {
            Log.e("SntpClient", "request time failed: " + e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }

    public long getNtpTime() {
        return ntpTime;
    }

    /**
     * Big-endian. Each byte is forced into 0..255 so Java's signed bytes don't sign-extend; byte
     * 0xFF (-1) becomes 255.
     */
    private long readUnsigned32(byte[] buffer, int index) {
        // The 32 bits at [index] is interpreted as an unsigned integer. Java does not allow us
        // to represent that directly, so we use a long to hold the value.
        int b0 = (buffer[index]);
        if ((b0 & 0x80) == 0x80) {
            b0 = 0x80 + (b0 & 0x7f);
        }
        int b1 = (buffer[index + 1]);
        if ((b1 & 0x80) == 0x80) {
            b1 = 0x80 + (b1 & 0x7f);
        }
        int b2 = (buffer[index + 2]);
        if ((b2 & 0x80) == 0x80) {
            b2 = 0x80 + (b2 & 0x7f);
        }
        int b3 = (buffer[index + 3]);
        if ((b3 & 0x80) == 0x80) {
            b3 = 0x80 + (b3 & 0x7f);
        }
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + b3;
    }

    private long readTimestamp(byte[] buffer, int index) {
        long seconds = readUnsigned32(buffer, index);
        long fraction = readUnsigned32(buffer, index + 4);
        // 2208988800 is the number of seconds from 1900 to 1970. The fraction is in units of 2^-32
        // s, so 0x80000000 gives 500 ms.
        return (seconds - 2208988800L) * 1000L + fraction * 1000L / 0x100000000L;
    }

    /**
     * Helper function to write a time stamp in "network format": 32 bits of seconds since 1900,
     * followed by the fraction of the second, whose lowest byte is filled with random data.
     *
     * @param buffer Buffer to write timestamp into.
     * @param index  Index into buffer to write timestamp.
     * @param time   The timestamp, in milliseconds since epoch to write to stream.
     */
    private void writeTimestamp(byte[] buffer, int index, long time) {
        // Round time not up.
        long seconds = time / 1000L;
        seconds += 2208988800L; // Convert to NTP seconds, which are since 1900.
        buffer[index++] = (byte) (seconds >> 24);
        buffer[index++] = (byte) (seconds >> 16);
        buffer[index++] = (byte) (seconds >> 8);
        buffer[index++] = (byte) (seconds >> 0);
        // Milliseconds within the second, scaled to 2^32; 500 ms gives 0x80000000.
        long fraction = ((time - 1000 * (time / 1000)) * 0x100000000L) / 1000L;
        buffer[index++] = (byte) (fraction >> 24);
        buffer[index++] = (byte) (fraction >> 16);
        buffer[index++] = (byte) (fraction >> 8);

        // Low order bits should be random data.
        buffer[index++] = (byte) (Math.random() * 255.0);
    }
}
