// Stand-in for the build host's API.
package org.jetbrains.jps.javac;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class Iterators {
  public static <T> Iterable<T> unique(Iterable<T> items) {
    return () -> stream(items).distinct().iterator();
  }

  public static <T> Iterable<T> filter(Iterable<T> items, Predicate<? super T> predicate) {
    return () -> stream(items).filter(predicate).iterator();
  }

  public static <T, R> Iterable<R> map(Iterable<T> items, Function<? super T, ? extends R> mapper) {
    return () -> stream(items).<R>map(mapper).iterator();
  }

  public static <T> Iterable<T> flat(Iterable<? extends Iterable<? extends T>> items) {
    return () -> stream(items).<T>flatMap(Iterators::stream).iterator();
  }

  private static <T> Stream<T> stream(Iterable<T> items) {
    return StreamSupport.stream(items.spliterator(), false);
  }
}
