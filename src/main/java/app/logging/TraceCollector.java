/*
 * Shared collector used by PerformanceLogger. The int constructor argument is ignored, b calls the
 * given task's j, a does nothing, and zza returns a new m5.b_2 on each call.
 */
package app.logging;

import android.os.Looper;

import f2.h_2;
import f2.i_2;

import p5.m_2;

public class TraceCollector implements h_2, m_2 {
  public static TraceCollector sharedInstance;

  public TraceCollector(int i) {
  }

  @Override
  public void b(i_2 task) {
    task.j();
  }

  public static final boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  @Override
  public void a(i_2 task) {

  }

  @Override
  public Object zza() {
    return new m5.b_2();
  }
}
