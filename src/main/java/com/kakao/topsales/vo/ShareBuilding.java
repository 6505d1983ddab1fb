/*
 * Holds three strings, introduction text, logo and title, with plain accessors; unlike most
 * classes here it is not Serializable, and each value stays null until its setter runs.
 */
package com.kakao.topsales.vo;

public class ShareBuilding {

    private String BuildingIntroduction;
    private String Logo;
    private String Title;

    public String getBuildingIntroduction() {
        return BuildingIntroduction;
    }

    public void setBuildingIntroduction(String BuildingIntroduction) {
        this.BuildingIntroduction = BuildingIntroduction;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
