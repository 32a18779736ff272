/*
 * Describes the device and its network on every HTTP call. As an OkHttp interceptor, intercept
 * takes each outgoing request, rebuilds it with seven extra headers and passes the copy down the
 * chain. The header values are read fresh on each request, from Build and from the telephony and
 * connectivity managers reached through the held Context, so nothing is cached and a network
 * change shows on the next call. ServiceContainer installs the instance on its shared client.
 */
package co.evdetia.ads.sdk.model;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import co.evdetia.ads.sdk.storage.CredentialStorage;

import kotlin.jvm.internal.Intrinsics;

public final class AdsContext implements Interceptor {

    private final Context context;

    private final CredentialStorage credentialStorage;

    /**
     * Returns the downstream response unchanged; only the request is altered, and any IOException
     * from the network propagates to the Retrofit call.
     */
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(this.buildHeaders(chain));
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(appendHeaders(chain))");
        return response;
    }

    private final Request buildHeaders(Interceptor.Chain chain) {

        // Requests are immutable, so newBuilder copies the original and each addHeader appends a
        // value, keeping any header of the same name already present; URL, method and body carry
        // over untouched.
        final Request request = chain.request().newBuilder().addHeader("deviceModel", Build.MODEL).addHeader("packageName", this.context.getPackageName()).addHeader("OS", Build.VERSION.RELEASE).addHeader("OSVersion", String.valueOf(Build.VERSION.SDK_INT)).addHeader("MobileNetworkOperator", this.getMobileNetworkOperator()).addHeader("ConnectivityNetworkType", this.getConnectivityNetworkType()).addHeader("TelephonyNetworkType", this.getTelephonyNetworkType()).build();
        Intrinsics.checkNotNullExpressionValue(request, "chain.request().newBuild\u2026\n                .build()");

        return request;
    }

    //region setting call headers

    private final String getMobileNetworkOperator() {

        String operatorName = SystemServicesKt.telephonyManager(this.context).getNetworkOperatorName();
        Intrinsics.checkNotNullExpressionValue(operatorName, "context.telephonyManager().networkOperatorName");
        // Drops every character outside printable ASCII, space to tilde, because OkHttp rejects
        // header values with other characters; for example "Opérateur" is sent as "Oprateur", and
        // a name with no ASCII characters becomes an empty header.
        return operatorName.replaceAll("[^\\u0020-\\u007E]", "");

    }

    private final String getConnectivityNetworkType() {
        NetworkInfo activeNetwork = SystemServicesKt.connectivityManager(this.context).getActiveNetworkInfo();
        String typeName;

        // Only a network that is connected or still connecting reports its type name; with no
        // active network, or a disconnected one, the header reads "UNKNOWN".
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            typeName = activeNetwork.getTypeName();
            Intrinsics.checkNotNullExpressionValue(typeName, "activeNetwork.typeName");
        }
        else {
            typeName = "UNKNOWN";

        }

        return typeName;

    }

    private final String getTelephonyNetworkType() {
        int networkType = SystemServicesKt.telephonyManager(this.context).getNetworkType();
        String name;
        // Maps the telephony manager's integer network type to a label: 0 gives "Unknown", while
        // any value outside 0 to 15 reaches the default and gives "UNKNOWN", so both spellings can
        // appear in the header.
        switch (networkType) {
            case 0:
                name = "Unknown";
                break;
            case 1:
                name = "GPRS";
                break;
            case 2:
                name = "EDGE";
                break;
            case 3:
                name = "UMTS";
                break;
            case 4:
                name = "CDMA";
                break;
            case 5:
                name = "EVDO rev. 0";
                break;
            case 6:
                name = "EVDO rev. A";
                break;
            case 7:
                name = "1xRTT";
                break;
            case 8:
                name = "HSDPA";
                break;
            case 9:
                name = "HSUPA";
                break;
            case 10:
                name = "HSPA";
                break;
            case 11:
                name = "iDen";
                break;
            case 12:
                name = "EVDO rev. B";
                break;
            case 13:
                name = "LTE";
                break;
            case 14:
                name = "eHRPD";
                break;
            case 15:
                name = "HSPA+";
                break;

            default:
                name = "UNKNOWN";

        }

        return name;
    }

    //endregion

    public AdsContext(Context context, CredentialStorage credentialStorage) {
        // Both arguments are required, so a null fails here rather than at the first intercepted
        // request.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(credentialStorage, "credentialStorage");
        this.context = context;
        this.credentialStorage = credentialStorage;
    }

}
