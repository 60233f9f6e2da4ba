package stubs;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;
import com.google.common.base.Throwables;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Stand-in for the host's aspects of {@code @Timed} and {@code @ExceptionMetered} methods.
 */
public class MetricsAspect
{
  private static final MetricsAspect INSTANCE = new MetricsAspect();

  private final MetricRegistry registry = new MetricRegistry();

  public static MetricsAspect aspectOf() {
    return INSTANCE;
  }

  public Object timed(final ProceedingJoinPoint point) {
    try (Timer.Context context = registry.timer(point.getSignature().toShortString()).time()) {
      return point.proceed();
    }
    catch (Throwable e) {
      throw unchecked(e);
    }
  }

  public Object exceptionMetered(final ProceedingJoinPoint point) {
    try {
      return point.proceed();
    }
    catch (Throwable e) {
      registry.meter(point.getSignature().toShortString() + ".exceptions").mark();
      throw unchecked(e);
    }
  }

  private static RuntimeException unchecked(final Throwable e) {
    Throwables.throwIfUnchecked(e);
    return new IllegalStateException(e);
  }
}
