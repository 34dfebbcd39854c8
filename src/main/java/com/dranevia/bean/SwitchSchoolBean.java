/*
 * Describes one school entry as read by Gson. Keys such as "site_name", "partner_id" and "logo"
 * map onto fields with different Java names, so fields must be matched to the JSON by their
 * annotations, not their names. Plain getters and setters expose each field, and toString prints
 * all seven on one line.
 */
package com.dranevia.bean;

import com.google.gson.annotations.SerializedName;

public class SwitchSchoolBean{
    @SerializedName("site_name")
    private String companyName;

    @SerializedName("fqdn")
    private String fqdn;

    @SerializedName("h5")
    private String h5;

    /**
     * Boxed Integer, so id is null rather than 0 when "partner_id" is missing or null in the JSON;
     * callers that unbox it must check for null first.
     */
    @SerializedName("partner_id")
    private Integer id;


    @SerializedName("pc")
    private String pc;

    @SerializedName("show_pc")
    private String showPc;

    @SerializedName("logo")
    private String webIco;

    public String getCompanyName() {
        return companyName;
    }

    public String getFqdn() {
        return fqdn;
    }

    public String getH5() {
        return h5;
    }

    public Integer getId() {
        return id;
    }

    public String getPc() {
        return pc;
    }

    public String getShowPc() {
        return showPc;
    }

    public String getWebIco() {
        return webIco;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setShowPc(String showPc) {
        this.showPc = showPc;
    }

    public void setWebIco(String webIco) {
        this.webIco = webIco;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as the text null, for example id=null. The
        // fields appear in a different order from their declarations.
        return "SwitchSchoolBean{" +
                "id=" + id +
                ", webIco='" + webIco + '\'' +
                ", fqdn='" + fqdn + '\'' +
                ", companyName='" + companyName + '\'' +
                ", pc='" + pc + '\'' +
                ", h5='" + h5 + '\'' +
                ", showPc='" + showPc + '\'' +
                '}';
    }
}
