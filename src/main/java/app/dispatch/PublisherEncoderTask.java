/*
 * Packages a static call taking one int on a Publisher, HardwareVideoEncoder or
 * SurfaceTextureHelper as a Runnable. The constructor overload sets both the target and kind, and
 * run() casts target back to that type before passing it with arg.
 */
package app.dispatch;

import com.opentok.android.Publisher;

import org.otwebrtc.HardwareVideoEncoder;
import org.otwebrtc.SurfaceTextureHelper;

public final class PublisherEncoderTask implements Runnable {
    // Set by the constructor used; tells run() how to cast target.
    public final int kind;
    /**
     * Typed Object so one class can hold all three target types; each constructor stores a target
     * whose type matches the kind it sets.
     */
    public final Object target;
    public final int arg;

    public PublisherEncoderTask(Publisher target, int arg) {
        this.kind = 0;
        this.target = target;
        this.arg = arg;
    }

    public PublisherEncoderTask(HardwareVideoEncoder target, int arg) {
        this.kind = 1;
        this.target = target;
        this.arg = arg;
    }

    public PublisherEncoderTask(SurfaceTextureHelper target, int arg) {
        this.kind = 2;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Publisher.t((Publisher) target, arg);
                break;
            case 1:
                HardwareVideoEncoder.a((HardwareVideoEncoder) target, arg);
                break;
            // Only the SurfaceTextureHelper constructor sets kind 2, the one value that reaches
            // here.
            default:
                SurfaceTextureHelper.f((SurfaceTextureHelper) target, arg);
                break;
        }
    }
}
