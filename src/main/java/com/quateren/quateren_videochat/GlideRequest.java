package com.quateren.quateren_videochat;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import i2.e_2;

import n1.g_2;

import q1.f_2;

/**
 * A {@link c_2} whose option methods return this type.
 *
 * @param <TranscodeType> The type of resource the request produces
 */
public class GlideRequest<TranscodeType> extends c_2 {

    /**
     * Each option method casts the superclass result to GlideRequest. The cast fails if super
     * returns any other type.
     */
    public GlideRequest(n1.c_2 glide, g_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public i2.a_2 A(f_2 transformation) { return (GlideRequest) B(transformation, true);}

    @Override
    public i2.a_2 C(boolean flag) { return (GlideRequest) super.C(flag);}

    @Override
    public c_2 D(e_2 requestListener) {
        return (GlideRequest) super.D(requestListener);
    }

    @Override
    public c_2 M(Object model) {
        // Delegates to N, not super.M.
        return (GlideRequest) N(model);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> transitionWith(d_2<?,? super TranscodeType> transitionOptions) {
        // Unchecked cast: the transition options are not checked against TranscodeType at runtime.
        return (GlideRequest<TranscodeType>) super.P(transitionOptions);
    }

    @Override
    public c_2 L(Integer resourceId) {
        return (GlideRequest) super.L(resourceId);
    }

    @Override
    public c_2 E_2(i2.a_2 options) {
        return (GlideRequest) super.E_2(options);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * listener and h call super.h with the same argument type, so they behave the same.
     */
    public GlideRequest<TranscodeType> listener(final s1.e_2 listener) { return (GlideRequest)super.h(listener);}

    /**
     * Delegates to super.K.
     */
    public GlideRequest<TranscodeType> transition(final e_2<TranscodeType> listener) { return (GlideRequest)super.K(listener);}

    public GlideRequest<TranscodeType> skipMemoryCache(final boolean skip) { return (GlideRequest)super.x(skip);}

    /**
     * a is routed to super.E_2 instead of super.a, so both methods share one path.
     */
    @Override
    public i2.a_2 a(i2.a_2 options) {return (GlideRequest) super.E_2(options);}

    /**
     * Returns a copy through clone(), never this.
     */
    @Override
    public i2.a_2 d_4() { return clone(); }

    @Override
    public i2.a_2 g(Class type) { return (GlideRequest)super.g(type);}

    @Override
    public i2.a_2 h(s1.e_2 strategy) {return (GlideRequest)super.h(strategy);}

    @Override
    public i2.a_2 i(com.bumptech.glide.load.resource.bitmap.b_2 strategy) {return (GlideRequest)super.i(strategy);}

    @Override
    public i2.a_2 l() {
        // Sets D and returns this without calling super.
        this.D = true;
        return this;
    }

    @Override
    public i2.a_2 m() { return (GlideRequest)super.m();}

    @Override
    public i2.a_2 p() { return (GlideRequest)super.p();}

    @Override
    public i2.a_2 q() { return (GlideRequest)super.q();}

    @Override
    public i2.a_2 s(int width, int height) { return (GlideRequest)super.s(width, height);}

    @Override
    public i2.a_2 t(com.bumptech.glide.b_2 priority) { return (GlideRequest)super.t(priority);}

    @Override
    public i2.a_2 v(q1.c_2 option, Object value) { return (GlideRequest)super.v(option, value);}

    @Override
    public i2.a_2 w(q1.b_2 key) { return (GlideRequest)super.w(key);}

    @Override
    public i2.a_2 x(boolean skip) {return (GlideRequest)super.x(skip);}

}
