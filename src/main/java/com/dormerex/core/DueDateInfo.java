/*
 * Holds a due date and a list of salary dates, either given directly or read from a JsonWrapper,
 * and compares by value over both fields.
 */
package com.dormerex.core;

import java.util.ArrayList;

import org.json.JSONArray;

public final class DueDateInfo {
   public String duedate;
   public ArrayList<String> salaryDates;

   public DueDateInfo(JsonWrapper jsonObject) {
      // Starts from "0" and a fresh list so salaryDates is never null while parsing; the next line
      // replaces the "0", and a missing "duedate" key leaves an empty string instead.
      this("0", new ArrayList<>());
      this.duedate = jsonObject.getStringOrDefault("duedate", "");

      try {
         // Reads the key "salaryDate" (singular); a missing array yields an empty one, so the loop
         // does nothing.
         JSONArray salaryDateArray = jsonObject.getJSONArrayOrDefault("salaryDate", new JSONArray());
         int length = salaryDateArray.length();

         for(int i = 0; i < length; ++i) {
            this.salaryDates.add(salaryDateArray.getString(i));
         }
      } catch (Exception e) {
         // keep the salary dates read so far
      }

   }

   public DueDateInfo(String duedate, ArrayList<String> salaryDate) {
      this.duedate = duedate;
      // The list is stored as given, not copied, so later changes the caller makes to it show
      // through.
      this.salaryDates = salaryDate;
   }

   public final String getDuedate() {
      return this.duedate;
   }

   public final ArrayList<String> getSalaryDates() {
      return this.salaryDates;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DueDateInfo)) {
         return false;
      } else {
         DueDateInfo info = (DueDateInfo)other;
         if (!java.util.Objects.equals(this.duedate, info.duedate)) {
            return false;
         } else {
            return java.util.Objects.equals(this.salaryDates, info.salaryDates);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines both fields in the same way equals compares them, so equal objects hash alike.
      return this.duedate.hashCode() * 31 + this.salaryDates.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DueDateInfoDao(duedate=");
      builder.append(this.duedate);
      builder.append(", salaryDate=");
      builder.append(this.salaryDates);
      builder.append(")");
      return builder.toString();
   }
}
