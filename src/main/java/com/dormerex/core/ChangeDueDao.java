/*
 * Holds one customer's due-date change request: identifiers, the current salary and due dates, a
 * list of DueDateInfo entries, an optional photo file, and the new dates being chosen. It is built
 * either from explicit values or from a JsonWrapper. The JSON path reads only the identifier,
 * name, office, current dates and list, so the photo stays null and the new dates stay empty until
 * their setters are called. equals, hashCode and toString all cover the same nine fields in the
 * same order, so instances that compare equal also hash alike.
 */
package com.dormerex.core;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeDueDao {
   public String currentDueDate;
   public String currentSalaryDate;
   public String custName;
   /**
    * Entries parsed from the JSON array in source order; the JSON constructor appends to the list
    * created by the masked constructor.
    */
   public ArrayList<DueDateInfo> listDueDateInfo;
   public String newDueDate;
   public String newSalaryDate;
   public String officeName;
   /**
    * The only field that may be null: it is never checked, and hashCode maps null to 0.
    */
   public File photoUri;
   public String transactionFileId;

   /**
    * Every String field and the list must be non-null or the checks throw; photoUri alone may be
    * null.
    */
   public ChangeDueDao(String transactionFileId, String custName, String officeName, String currentSalaryDate, String currentDueDate, ArrayList<DueDateInfo> listDueDateInfo, File photoUri, String newSalaryDate, String newDueDate) {
      Intrinsics.checkNotNullParameter(transactionFileId, "transactionFileId");
      Intrinsics.checkNotNullParameter(custName, "custName");
      Intrinsics.checkNotNullParameter(officeName, "officeName");
      Intrinsics.checkNotNullParameter(currentSalaryDate, "currentSalaryDate");
      Intrinsics.checkNotNullParameter(currentDueDate, "currentDueDate");
      Intrinsics.checkNotNullParameter(listDueDateInfo, "listDueDateInfo");
      Intrinsics.checkNotNullParameter(newSalaryDate, "newSalaryDate");
      Intrinsics.checkNotNullParameter(newDueDate, "newDueDate");
      this.transactionFileId = transactionFileId;
      this.custName = custName;
      this.officeName = officeName;
      this.currentSalaryDate = currentSalaryDate;
      this.currentDueDate = currentDueDate;
      this.listDueDateInfo = listDueDateInfo;
      this.photoUri = photoUri;
      this.newSalaryDate = newSalaryDate;
      this.newDueDate = newDueDate;
   }

   // Each set bit of mask replaces the matching parameter (all but the first) with its default.
   public ChangeDueDao(String transactionFileId, String custName, String officeName, String currentSalaryDate, String currentDueDate, ArrayList listDueDateInfo, File photoUri, String newSalaryDate, String newDueDate, int mask, DefaultConstructorMarker marker) {
      this(transactionFileId, (mask & 2) != 0 ? "" : custName, (mask & 4) != 0 ? "" : officeName, (mask & 8) != 0 ? "" : currentSalaryDate, (mask & 16) != 0 ? "" : currentDueDate, (mask & 32) != 0 ? new ArrayList() : listDueDateInfo, (mask & 64) != 0 ? null : photoUri, (mask & 128) != 0 ? "" : newSalaryDate, (mask & 256) == 0 ? newDueDate : "");
   }

   public ChangeDueDao(JsonWrapper jsonObject) {
      // Mask 510 is 2+4+8+16+32+64+128+256, so every parameter but transactionFileId takes its
      // default: empty strings, an empty list and a null photo. The nulls passed here are
      // therefore never used, and the non-null checks pass before the JSON values overwrite the
      // fields.
      this("", null, null, null, null, null, null, null, null, 510, null);
      this.transactionFileId = jsonObject.getString("transactionFileId", "");
      this.custName = jsonObject.getString("custName", "");
      this.officeName = jsonObject.getString("officeName", "");
      this.currentSalaryDate = jsonObject.getString("currentSalaryDate", "");
      this.currentDueDate = jsonObject.getString("currentDueDate", "");

      try {
         // A missing key yields an empty array and so an empty list. Each element is read as a
         // string and parsed again as its own JSON object for DueDateInfo.
         JSONArray dueDates = jsonObject.getJSONArray("listDueDateInfo", new JSONArray());
         int length = dueDates.length();
         for (int index = 0; index < length; index++) {
            // If an entry fails to parse, the loop stops at that point, and entries added before
            // it stay in the list.
            this.listDueDateInfo.add(new DueDateInfo(new JsonWrapper(dueDates.getString(index))));
         }
      } catch (Exception e) {
         // a malformed entry ends the list with what was read so far
      }
   }

   @Override
   public boolean equals(Object other) {
      // Identical references skip all comparisons; otherwise the fields are compared in
      // declaration order and the first mismatch returns false.
      if (this != other) {
         if (!(other instanceof ChangeDueDao)) {
            return false;
         }

         ChangeDueDao dao = (ChangeDueDao)other;
         if (!Intrinsics.areEqual(this.transactionFileId, dao.transactionFileId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.custName, dao.custName)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.officeName, dao.officeName)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.currentSalaryDate, dao.currentSalaryDate)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.currentDueDate, dao.currentDueDate)) {
            return false;
         }

         // List equality compares the DueDateInfo entries element by element, so it depends on
         // DueDateInfo.equals.
         if (!Intrinsics.areEqual(this.listDueDateInfo, dao.listDueDateInfo)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.photoUri, dao.photoUri)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.newSalaryDate, dao.newSalaryDate)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.newDueDate, dao.newDueDate)) {
            return false;
         }
      }

      return true;
   }

   public final String getCurrentDueDate() {
      return this.currentDueDate;
   }

   public final String getCurrentSalaryDate() {
      return this.currentSalaryDate;
   }

   public final String getCustName() {
      return this.custName;
   }

   public final ArrayList<DueDateInfo> getListDueDateInfo() {
      return this.listDueDateInfo;
   }

   public final String getNewDueDate() {
      return this.newDueDate;
   }

   public final String getNewSalaryDate() {
      return this.newSalaryDate;
   }

   public final String getOfficeName() {
      return this.officeName;
   }

   public final File getPhotoUri() {
      return this.photoUri;
   }

   public final String getTransactionFileId() {
      return this.transactionFileId;
   }

   @Override
   public int hashCode() {
      // All fields except photoUri are dereferenced directly, matching the constructor and setter
      // checks that keep them non-null.
      int idHash = this.transactionFileId.hashCode();
      int nameHash = this.custName.hashCode();
      int officeHash = this.officeName.hashCode();
      int salaryDateHash = this.currentSalaryDate.hashCode();
      int dueDateHash = this.currentDueDate.hashCode();
      int listHash = this.listDueDateInfo.hashCode();
      File photo = this.photoUri;
      int photoHash;
      if (photo != null) {
         photoHash = photo.hashCode();
      } else {
         photoHash = 0;
      }

      // Standard 31-based polynomial over the same nine fields that equals compares, in the same
      // order.
      return (((((((idHash * 31 + nameHash) * 31 + officeHash) * 31 + salaryDateHash) * 31 + dueDateHash) * 31 + listHash) * 31 + photoHash) * 31 + this.newSalaryDate.hashCode()) * 31 + this.newDueDate.hashCode();
   }

   public final void setNewDueDate(String newDueDate) {
      // The setters keep the non-null rule for the new dates, which hashCode depends on.
      Intrinsics.checkNotNullParameter(newDueDate, "<set-?>");
      this.newDueDate = newDueDate;
   }

   public final void setNewSalaryDate(String newSalaryDate) {
      Intrinsics.checkNotNullParameter(newSalaryDate, "<set-?>");
      this.newSalaryDate = newSalaryDate;
   }

   public final void setPhotoUri(File photoUri) {
      this.photoUri = photoUri;
   }

   @Override
   public String toString() {
      // Prints every field in the form ChangeDueDao(name=value, ...), with a null photo shown as
      // "null".
      StringBuilder builder = new StringBuilder();
      builder.append("ChangeDueDao(transactionFileId=");
      builder.append(this.transactionFileId);
      builder.append(", custName=");
      builder.append(this.custName);
      builder.append(", officeName=");
      builder.append(this.officeName);
      builder.append(", currentSalaryDate=");
      builder.append(this.currentSalaryDate);
      builder.append(", currentDueDate=");
      builder.append(this.currentDueDate);
      builder.append(", listDueDateInfo=");
      builder.append(this.listDueDateInfo);
      builder.append(", photoUri=");
      builder.append(this.photoUri);
      builder.append(", newSalaryDate=");
      builder.append(this.newSalaryDate);
      builder.append(", newDueDate=");
      builder.append(this.newDueDate);
      builder.append(')');
      return builder.toString();
   }
}
