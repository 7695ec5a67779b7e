/*
 * Tags the current thread's name with the coroutine's name and id while the coroutine runs, and
 * restores the old name afterwards. updateThreadContext returns the previous name, which the
 * coroutine machinery passes back to restoreThreadContext. Equality and hashing use only the id,
 * and Key2 is the context key the element registers under.
 */
package com.dormerex.core;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElement;

@IgnoreJRERequirement
public final class CoroutineId extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
   public static final CoroutineId.Key2 Key = new CoroutineId.Key2(null);
   public long id;

   public final long getId() {
      return this.id;
   }

   @Override
   public void restoreThreadContext(CoroutineContext context, String oldState) {
      Thread.currentThread().setName(oldState);
   }

   // Appends " @<coroutine name>#<id>" to the current thread name and returns the previous name.
   @Override
   public String updateThreadContext(CoroutineContext context) {
      CoroutineName coroutineName = context.get(CoroutineName.Key);
      String name;
      // Falls back to "coroutine" when the context has no CoroutineName.
      if (coroutineName == null || (name = coroutineName.getName()) == null) {
         name = "coroutine";
      }

      Thread thread = Thread.currentThread();
      String oldName = thread.getName();
      // Keeps the part of the name before any earlier " @" tag, so tags are replaced rather than
      // stacked. Example: "worker-1 @old#3" with name "fetch" and id 7 gives index 8 and the new
      // name "worker-1 @fetch#7".
      int index = StringsKt.indexOf(oldName, " @", 0, false);
      if (index < 0) {
         index = oldName.length();
      }

      // Sizes the builder for the prefix, the name and about ten more characters for " @", "#" and
      // the id; a longer id only makes the builder grow.
      int capacity = name.length() + index + 10;
      StringBuilder builder = new StringBuilder(capacity);
      String prefix = oldName.substring(0, index);
      String newName = builder.append(prefix).append(" @").append(name).append('#').append(this.id).toString();
      thread.setName(newName);
      return oldName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Two instances are equal only when both are CoroutineId and share the same id.
         return !(other instanceof CoroutineId) ? false : this.id == ((CoroutineId) other).id;
      }
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.id);
   }

   @Override
   public String toString() {
      return "CoroutineId(" + this.id + ")";
   }

   protected CoroutineId() {
      super(Key);
   }

   public static final class Key2 implements CoroutineContext.Key<CoroutineId> {
      public Key2() {
      }

      public Key2(DefaultConstructorMarker marker) {
         this();
      }
   }
}
