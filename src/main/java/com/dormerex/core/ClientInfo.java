/*
 * Holds an immutable description of a client (uid, version, package, tag, token, priority, a list
 * of items and an optional parent of the same type) that can cross a Parcel. writeToParcel writes
 * each value under a numbered field id, and ParcelCreator reads those ids back in any order, so
 * the two id lists must stay in step. equals compares every value, hashCode a subset, and toString
 * prints a compact form without the raw token.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;


import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.location.ListUtils;
import java.util.Arrays;
import java.util.List;

public final class ClientInfo extends AbstractSafeParcelable {

  /**
   * Used by Android to rebuild instances, and by ParcelCreator to read field 7, so a chain of
   * parents is read recursively.
   */
  public static final Parcelable.Creator<ClientInfo> CREATOR =
          new ParcelCreator();

  public final int uid;
  public final int version;
  public final String packageName;
  public final String tag;
  public final String token;
  public final int priority;
  public final List items;

  /**
   * May be null: a parcel without field 7 yields a null parent.
   */
  public final ClientInfo parent;

  static {
    Process.myUid();
    Process.myPid();
  }

  public ClientInfo(int uid, int version, String pkg, String tag,
                    String token, int priority, List items, ClientInfo parent) {

      this.uid = uid;
      this.version = version;
      this.packageName = pkg;
      this.tag = tag;
      this.token = token;
      this.priority = priority;
      this.items = ListUtils.copyOf(items);
      this.parent = parent;
  }

  /**
   * Requires a non-null packageName on this object, since it is dereferenced; tag, token and
   * parent may be null on either side, parent is compared through its own equals so whole chains
   * must match, and items must hold equal elements in the same order.
   */
  @Override
  public final boolean equals(Object o) {
      if (o instanceof ClientInfo) {
          ClientInfo info = (ClientInfo) o;
          return uid == info.uid && version == info.version &&
                  priority == info.priority && packageName.equals(info.packageName) &&
                  NullSafeEquals.equal(tag, info.tag) &&
                  NullSafeEquals.equal(token, info.token) &&
                  NullSafeEquals.equal(parent, info.parent) &&
                  items.equals(info.items);
      }
      return false;
  }

  /**
   * Uses only uid, packageName, tag and token, all compared by equals too, so equal objects share
   * a hash; infos differing only in version, priority, items or parent hash alike.
   */
  @Override
  public final int hashCode() {
      return Arrays.hashCode(new Object[]{
              uid, packageName, tag, token
      });
  }

  /**
   * Produces uid/package[tag]/hash: uid 10123, package com.example, tag com.example.sync and no
   * token give 10123/com.example[.sync]. The capacity is only a hint; the builder grows past it.
   */
  @Override
  public final String toString() {
      StringBuilder sb = new StringBuilder(packageName.length()
              + 18
              + (tag != null ? tag.length() : 0));
      sb.append(uid);
      sb.append('/');
      sb.append(packageName);
      if (tag != null) {
          sb.append('[');
          // A tag equal to the package name prints as empty brackets.
          if (tag.startsWith(packageName)) {
              sb.append(tag, packageName.length(), tag.length());
          } else {
              sb.append(tag);
          }
          sb.append(']');
      }
      if (token != null) {
          sb.append('/');
          // Prints the hex of the token's String hash, not the token.
          sb.append(Integer.toHexString(token.hashCode()));
      }
      return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
      // The header calls bracket the fields so validateObjectHeader on the reading side learns
      // where this object ends; ids must match the reader's switch, with priority at 5 and token
      // at 6.
      int dataPosition = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeInt(dest, 1, uid);
      SafeParcelWriter.writeInt(dest, 2, version);
      SafeParcelWriter.writeString(dest, 3, packageName, false);
      SafeParcelWriter.writeString(dest, 4, tag, false);
      SafeParcelWriter.writeInt(dest, 5, priority);
      SafeParcelWriter.writeString(dest, 6, token, false);
      SafeParcelWriter.writeParcelable(dest, 7, parent, flags, false);
      SafeParcelWriter.writeTypedList(dest, 8, items, false);
      SafeParcelWriter.finishObjectHeader(dest, dataPosition);
  }

  /**
   * Reads a ClientInfo back from the fields writeToParcel writes (ids 1 to 8; the items are
   * Features). Written from its one user, CREATOR above.
   */
  public static final class ParcelCreator implements Parcelable.Creator<ClientInfo> {
      @Override
      public final ClientInfo createFromParcel(Parcel in) {
          int end = SafeParcelReader.validateObjectHeader(in);
          int uid = 0;
          int version = 0;
          int priority = 0;
          String pkg = null;
          String tag = null;
          String token = null;
          ClientInfo parent = null;
          // Defaults for absent fields: 0, null, and an empty list when field 8 is missing.
          List items = java.util.Collections.emptyList();
          while (in.dataPosition() < end) {
              int header = SafeParcelReader.readHeader(in);
              switch (SafeParcelReader.getFieldId(header)) {
                  case 1: uid = SafeParcelReader.readInt(in, header); break;
                  case 2: version = SafeParcelReader.readInt(in, header); break;
                  case 3: pkg = SafeParcelReader.createString(in, header); break;
                  case 4: tag = SafeParcelReader.createString(in, header); break;
                  case 5: priority = SafeParcelReader.readInt(in, header); break;
                  case 6: token = SafeParcelReader.createString(in, header); break;
                  case 7: parent = SafeParcelReader.createParcelable(in, header, CREATOR); break;
                  case 8: items = SafeParcelReader.createTypedList(in, header, Feature.CREATOR); break;
                  // Unknown ids are skipped, so a parcel with extra fields still reads.
                  default: SafeParcelReader.skipUnknownField(in, header);
              }
          }
          SafeParcelReader.ensureAtEnd(in, end);
          // Argument order puts token before priority, unlike the field ids.
          return new ClientInfo(uid, version, pkg, tag, token, priority, items, parent);
      }

      @Override
      public final ClientInfo[] newArray(int size) {
          return new ClientInfo[size];
      }
  }
}
