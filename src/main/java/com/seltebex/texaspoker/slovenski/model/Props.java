/*
 * Holds one prop entry as plain fields with getters and setters, mostly strings plus a byte
 * propType. The only derived value is getPicture, which joins a configured base address with
 * filepath2; filepath is only stored and returned and is never used to build that address.
 */
package com.seltebex.texaspoker.slovenski.model;

public class Props {
    private int id;
    private String name;
    private String desc;
    private String type;
    private String days;
    /**
     * sellmoney starts as an empty string while the other string fields start as null, so
     * getSellmoney gives a non-null result until a caller sets null.
     */
    private String sellmoney = "";
    private String sellgold;
    private String filepath;
    private String visible;
    private String mobile_visible;
    private String filepath2;
    private byte propType;

   public String getPicture(){
   
  	 // This is plain string concatenation, so a null filepath2 is appended as the text null rather
  	 // than throwing.
  	 return Constant.CONFIG_URL+filepath2;
	   
   }   

public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getDesc() {
	return desc;
}
public void setDesc(String desc) {
	this.desc = desc;
}
public String getType() {
	return type;
}
public void setType(String type) {
	this.type = type;
}
public String getDays() {
	return days;
}
public void setDays(String days) {
	this.days = days;
}
public String getSellmoney() {
	return sellmoney;
}
public void setSellmoney(String sellmoney) {
	this.sellmoney = sellmoney;
}
public String getSellgold() {
	return sellgold;
}
public void setSellgold(String sellgold) {
	this.sellgold = sellgold;
}
public String getFilepath() {
	return filepath;
}
public void setFilepath(String filepath) {
	this.filepath = filepath;
}
public String getVisible() {
	return visible;
}
public void setVisible(String visible) {
	this.visible = visible;
}
public String getMobile_visible() {
	return mobile_visible;
}
public void setMobile_visible(String mobile_visible) {
	this.mobile_visible = mobile_visible;
}
public String getFilepath2() {
	return filepath2;
}
public void setFilepath2(String filepath2) {
	this.filepath2 = filepath2;
}
public byte getPropType() {
	return propType;
}
public void setPropType(byte propType) {
	this.propType = propType;
}



}
