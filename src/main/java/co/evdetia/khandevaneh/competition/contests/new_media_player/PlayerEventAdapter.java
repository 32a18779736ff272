package co.evdetia.khandevaneh.competition.contests.new_media_player;

import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.g.p;
import com.google.android.exoplayer2.i.g;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.s;
import com.google.android.exoplayer2.y;

/**
 * Listener with empty bodies, so subclasses override only the callbacks they need.
 */
public class PlayerEventAdapter implements s.a_2 {

    @Override
    public void a(y timeline, Object manifest) {

    }

    @Override
    public void a(p trackGroups, g trackSelections) {

    }

    @Override
    public void b(boolean flag) {

    }

    @Override
    public void a(boolean flag, int state) {

    }

    @Override
    public void d(int value) {

    }

    @Override
    public void a(e_2 error) {

    }

    @Override
    public void n() {

    }

    @Override
    public void a(q playbackParameters) {

    }
}
