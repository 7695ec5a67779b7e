/*
 * Holds one node record, built from a JsonWrapper, from explicit arguments or from a Parcel, and
 * passes it between Android components as a Parcelable. It has an id, icon and description,
 * industry and company codes, Thai and English marketing and subsidiary names, and an int running
 * value. The Parcel constructor must read fields in the same order that writeToParcel writes them.
 * equals, hashCode and toString all cover the same ten fields.
 */
package com.dormerex.core;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IdpAgent implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel; the null argument only picks the marker overload, which delegates to the no-argument
     * constructor.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);
    public String industryCode;
    public String companyCode;
    public String marketingNameTh;
    public String marketingNameEn;
    public String subsidiaryNameTh;
    public String subsidiaryNameEn;
    public int running;
    public String nodeId;
    public String nodeIcon;
    public String nodeDesc;

    /**
     * Reads values in exactly the order writeToParcel writes them: nine strings from nodeId to
     * subsidiaryNameEn, then the int. A string that comes back null makes checkNotNull throw, so a
     * parcel written with a null field cannot be restored.
     */
    public IdpAgent(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String nodeId = parcel.readString();
        Intrinsics.checkNotNull(nodeId);
        this.nodeId = nodeId;
        String nodeIcon = parcel.readString();
        Intrinsics.checkNotNull(nodeIcon);
        this.nodeIcon = nodeIcon;
        String nodeDesc = parcel.readString();
        Intrinsics.checkNotNull(nodeDesc);
        this.nodeDesc = nodeDesc;
        String industryCode = parcel.readString();
        Intrinsics.checkNotNull(industryCode);
        this.industryCode = industryCode;
        String companyCode = parcel.readString();
        Intrinsics.checkNotNull(companyCode);
        this.companyCode = companyCode;
        String marketingNameTh = parcel.readString();
        Intrinsics.checkNotNull(marketingNameTh);
        this.marketingNameTh = marketingNameTh;
        String marketingNameEn = parcel.readString();
        Intrinsics.checkNotNull(marketingNameEn);
        this.marketingNameEn = marketingNameEn;
        String subsidiaryNameTh = parcel.readString();
        Intrinsics.checkNotNull(subsidiaryNameTh);
        this.subsidiaryNameTh = subsidiaryNameTh;
        String subsidiaryNameEn = parcel.readString();
        Intrinsics.checkNotNull(subsidiaryNameEn);
        this.subsidiaryNameEn = subsidiaryNameEn;
        this.running = parcel.readInt();
    }

    public final String getNodeDesc() {
        return this.nodeDesc;
    }

    public final String getNodeIcon() {
        return this.nodeIcon;
    }

    public final String getNodeId() {
        return this.nodeId;
    }

    /**
     * Starts from an all-empty record and then overwrites every field from the JSON, with each
     * lookup passing "" or 0 as its default.
     */
    public IdpAgent(JsonWrapper jObj) {
        // Mask 1022 is 2+4+8+16+32+64+128+256+512, so the nine arguments after nodeId are replaced
        // by "" or 0 and the nulls given for them are never stored. Bit 1 is clear, so nodeId
        // keeps the "" passed directly.
        this("", null, null, null, null, null, null, null, null, 0, 1022, null);
        Intrinsics.checkNotNullParameter(jObj, "jsonObject");
        this.nodeId = jObj.getString("node_id", "");
        this.nodeIcon = jObj.getString("node_icon", "");
        this.nodeDesc = jObj.getString("node_desc", "");
        // Both codes and both pairs of names come from the nested node_name object, while id,
        // icon, description and running are read from the top level.
        JsonWrapper nodeName = jObj.getJsonObject("node_name");
        this.industryCode = nodeName.getString("industry_code", "");
        this.companyCode = nodeName.getString("company_code", "");
        this.marketingNameTh = nodeName.getString("marketing_name_th", "");
        this.marketingNameEn = nodeName.getString("marketing_name_en", "");
        this.subsidiaryNameTh = nodeName.getString("proxy_or_subsidiary_name_th", "");
        this.subsidiaryNameEn = nodeName.getString("proxy_or_subsidiary_name_en", "");
        this.running = jObj.getInt("running", 0);
    }

    /**
     * Every string argument is checked before any field is set.
     */
    public IdpAgent(String nodeId, String nodeIcon, String nodeDesc, String industryCode, String companyCode, String marketingNameTh, String marketingNameEn, String subsidiaryNameTh, String subsidiaryNameEn, int running) {
        Intrinsics.checkNotNullParameter(nodeId, "id");
        Intrinsics.checkNotNullParameter(nodeIcon, "icon");
        Intrinsics.checkNotNullParameter(nodeDesc, "desc");
        Intrinsics.checkNotNullParameter(industryCode, "industryCode");
        Intrinsics.checkNotNullParameter(companyCode, "companyCode");
        Intrinsics.checkNotNullParameter(marketingNameTh, "marketingNameTh");
        Intrinsics.checkNotNullParameter(marketingNameEn, "marketingNameEn");
        Intrinsics.checkNotNullParameter(subsidiaryNameTh, "subsidiaryNameTh");
        Intrinsics.checkNotNullParameter(subsidiaryNameEn, "subsidiaryNameEn");
        this.nodeId = nodeId;
        this.nodeIcon = nodeIcon;
        this.nodeDesc = nodeDesc;
        this.industryCode = industryCode;
        this.companyCode = companyCode;
        this.marketingNameTh = marketingNameTh;
        this.marketingNameEn = marketingNameEn;
        this.subsidiaryNameTh = subsidiaryNameTh;
        this.subsidiaryNameEn = subsidiaryNameEn;
        this.running = running;
    }

    // Bits of mask mark the arguments replaced by their defaults ("" or 0)
    public IdpAgent(String nodeId, String nodeIcon, String nodeDesc, String industryCode, String companyCode, String marketingNameTh, String marketingNameEn, String subsidiaryNameTh, String subsidiaryNameEn, int running, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so nodeIcon and nodeDesc become "" and the rest pass
        // through unchanged. nodeId has no bit and is always taken as given, so it must not be
        // null.
        this(nodeId, (mask & 2) != 0 ? "" : nodeIcon, (mask & 4) != 0 ? "" : nodeDesc, (mask & 8) != 0 ? "" : industryCode, (mask & 16) != 0 ? "" : companyCode, (mask & 32) != 0 ? "" : marketingNameTh, (mask & 64) != 0 ? "" : marketingNameEn, (mask & 128) != 0 ? "" : subsidiaryNameTh, (mask & 256) != 0 ? "" : subsidiaryNameEn, (mask & 512) != 0 ? 0 : running);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order is the wire format that the Parcel constructor reads back, so adding,
        // removing or reordering a write needs the same change there; flags is not used.
        parcel.writeString(this.nodeId);
        parcel.writeString(this.nodeIcon);
        parcel.writeString(this.nodeDesc);
        parcel.writeString(this.industryCode);
        parcel.writeString(this.companyCode);
        parcel.writeString(this.marketingNameTh);
        parcel.writeString(this.marketingNameEn);
        parcel.writeString(this.subsidiaryNameTh);
        parcel.writeString(this.subsidiaryNameEn);
        parcel.writeInt(this.running);
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final class ParcelCreator implements Parcelable.Creator<IdpAgent> {
        public ParcelCreator() {
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public IdpAgent createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IdpAgent(parcel);
        }

        @Override
        public IdpAgent[] newArray(int size) {
            return new IdpAgent[size];
        }
    }

    /**
     * Records are equal only when all ten fields match; Intrinsics.areEqual treats two nulls as
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdpAgent)) {
            return false;
        }
        IdpAgent idpAgent = (IdpAgent) obj;
        if (!Intrinsics.areEqual(this.nodeId, idpAgent.nodeId) || !Intrinsics.areEqual(this.nodeIcon, idpAgent.nodeIcon) || !Intrinsics.areEqual(this.nodeDesc, idpAgent.nodeDesc) || !Intrinsics.areEqual(this.industryCode, idpAgent.industryCode) || !Intrinsics.areEqual(this.companyCode, idpAgent.companyCode) || !Intrinsics.areEqual(this.marketingNameTh, idpAgent.marketingNameTh) || !Intrinsics.areEqual(this.marketingNameEn, idpAgent.marketingNameEn) || !Intrinsics.areEqual(this.subsidiaryNameTh, idpAgent.subsidiaryNameTh) || !Intrinsics.areEqual(this.subsidiaryNameEn, idpAgent.subsidiaryNameEn) || this.running != idpAgent.running) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the same ten fields as equals, in the same order, multiplying by 31 at each step
        // with int overflow wrapping, so equal records hash alike. The hash changes whenever a
        // public field is reassigned.
        return (((((((((((((((((this.nodeId.hashCode() * 31) + this.nodeIcon.hashCode()) * 31) + this.nodeDesc.hashCode()) * 31) + this.industryCode.hashCode()) * 31) + this.companyCode.hashCode()) * 31) + this.marketingNameTh.hashCode()) * 31) + this.marketingNameEn.hashCode()) * 31) + this.subsidiaryNameTh.hashCode()) * 31) + this.subsidiaryNameEn.hashCode()) * 31) + Integer.hashCode(this.running);
    }

    public String toString() {
        String id = this.nodeId;
        String icon = this.nodeIcon;
        String desc = this.nodeDesc;
        String industry = this.industryCode;
        String company = this.companyCode;
        String nameTh = this.marketingNameTh;
        String nameEn = this.marketingNameEn;
        String subsidiaryTh = this.subsidiaryNameTh;
        String subsidiaryEn = this.subsidiaryNameEn;
        int runningValue = this.running;
        // The labels for the first three fields are id, icon and desc, not the field names.
        return "IDPAgentDao(id=" + id + ", icon=" + icon + ", desc=" + desc + ", industryCode=" + industry + ", companyCode=" + company + ", marketingNameTh=" + nameTh + ", marketingNameEn=" + nameEn + ", subsidiaryNameTh=" + subsidiaryTh + ", subsidiaryNameEn=" + subsidiaryEn + ", running=" + runningValue + ")";
    }
}
