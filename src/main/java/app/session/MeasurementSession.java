/*
 * Adapts a v0_2 client to the w4_2 interface. Methods that only send data wrap their arguments in
 * a task object and queue it on client.a. The value-returning methods pass a fresh e0_2 receiver
 * into an n0_2 task with a distinct int, queue that task, then read the result back from the
 * receiver. e, g, k and m instead call the client directly on the calling thread.
 */
package app.session;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import u3.e0_2;
import u3.j0_2;
import u3.k0_2;
import u3.m0_2;
import u3.n0_2;
import u3.v0_2;

import y3.w4_2;

public final class MeasurementSession implements w4_2 {
  public final v0_2 session;

  public MeasurementSession(v0_2 session) {
    this.session = session;
  }

  @Override
  public final void i(String string) {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    m0_2 task = new m0_2(client, string, 1);
    client.a.execute(task);
  }

  @Override
  public final void b(String string) {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    // Same task type as in i, but with 0 instead of 1 as its last argument.
    m0_2 task = new m0_2(client, string, 0);
    client.a.execute(task);
  }

  @Override
  public final String d() {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    e0_2 receiver = new e0_2();
    n0_2 task = new n0_2(client, receiver, 1);
    client.a.execute(task);
    // This read passes 50L, a tenth of the 500L that the other reads pass.
    return receiver.R(50L);
  }

  @Override
  public final List<Bundle> e(String string, String string1) {
    return this.session.d(string, string1);
  }

  @Override
  public final Map<String, Object> g(String string, String string1, boolean bl) {
    return this.session.e(string, string1, bl);
  }

  @Override
  public final void c(String string, String string1, Bundle bundle) {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    k0_2 task = new k0_2(client, string, string1, bundle);
    client.a.execute(task);
  }

  @Override
  public final String f() {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    e0_2 receiver = new e0_2();
    // Each read uses its own int: 0 in j, 1 in d, 2 in a, 3 in h and 4 in f.
    n0_2 task = new n0_2(client, receiver, 4);
    client.a.execute(task);
    return receiver.R(500L);
  }

  @Override
  public final String h() {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    e0_2 receiver = new e0_2();
    n0_2 task = new n0_2(client, receiver, 3);
    client.a.execute(task);
    return receiver.R(500L);
  }

  @Override
  public final int k(String string) {
    return this.session.b(string);
  }

  @Override
  public final long a() {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    e0_2 receiver = new e0_2();
    n0_2 task = new n0_2(client, receiver, 2);
    client.a.execute(task);
    // The raw result goes through e0_2.S with Long.class; if that yields null, a fallback id is
    // built below.
    Long l = e0_2.S(receiver.Q(500L), Long.class);
    if (l == null) {
      // The fallback seeds a new Random from nanoTime XOR currentTimeMillis and adds the
      // pre-incremented counter client.d. With d at 4, it adds 5 and leaves d at 5.
      return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++client.d;
    }
    return l;
  }

  @Override
  public final String j() {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    e0_2 receiver = new e0_2();
    n0_2 task = new n0_2(client, receiver, 0);
    client.a.execute(task);
    return receiver.R(500L);
  }

  @Override
  public final void l(Bundle bundle) {
    v0_2 client = this.session;
    Objects.requireNonNull(client);
    j0_2 task = new j0_2(client, bundle);
    client.a.execute(task);
  }

  @Override
  public final void m(String string, String string2, Bundle bundle) {
    this.session.f(string, string2, bundle);
  }
}
