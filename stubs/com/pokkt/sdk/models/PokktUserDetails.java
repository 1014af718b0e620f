/* Stand-in for the ad SDK's user details (an ad service, not rebuilt here). */
package com.pokkt.sdk.models;

public class PokktUserDetails {

	private String name;
	private String age;
	private String sex;
	private String mobileNumber;
	private String emailAddress;
	private String location;
	private String birthday;
	private String maritalStatus;
	private String facebookId;
	private String twitterHandle;
	private String educationInformation;
	private String nationality;
	private String employmentStatus;
	private String maturityRating;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAge() {
		return age;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSex() {
		return sex;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setTwitterHandle(String twitterHandle) {
		this.twitterHandle = twitterHandle;
	}

	public String getTwitterHandle() {
		return twitterHandle;
	}

	public void setEducationInformation(String educationInformation) {
		this.educationInformation = educationInformation;
	}

	public String getEducationInformation() {
		return educationInformation;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getNationality() {
		return nationality;
	}

	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
	}

	public String getEmploymentStatus() {
		return employmentStatus;
	}

	public void setMaturityRating(String maturityRating) {
		this.maturityRating = maturityRating;
	}

	public String getMaturityRating() {
		return maturityRating;
	}
}
