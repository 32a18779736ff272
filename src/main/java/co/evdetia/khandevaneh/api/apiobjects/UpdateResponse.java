/*
 * A Result describing an app update: force and mute flags, change text, download URL, latest
 * version code, daily reward status and settings.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import co.evdetia.khandevaneh.api.apiobjects.advertise.Reward;

import java.util.ArrayList;
import java.util.List;

public class UpdateResponse extends Result {
    public boolean isForce;
    public boolean isMute;
    public String changes = "";
    public String latestVersionUrl;
    public int lastVersionCode;
    public List<Reward> dailyRewardStatus = new ArrayList<>();
    public List<KeyValue> settings = new ArrayList<>();
}
