package pearl.photo.dialer;

import java.util.Date;

/**
 * Plain holder for one call-log row. The Date given to setCallDate is stored apart from the String
 * given to setDate. Each getter returns only its own field, and null when it was never set.
 */
public class ContactBean {
	private String contactName;
	private String phNum;
	private Date callDate;
	private String type;
	private String date;

	 public void setDate(String callDate){
	  
	 date=callDate;

	 
	 }
	 public String getdate(){
	 
	 return date;
	 }
	 /* To get incoming,outgoing or missed call */
	 public void setType(String callType){
	  
	   type=callType;

	   
	 }
	 public String getType(){
	   
	   return type;
	 }
	 /* To get the date of the call */
	 public void setCallDate(Date callDate){
	  
	  this.callDate=callDate;
	 }
	 public Date getCallDate(){
	  
	  return callDate;
	 }
	 /* To get PhoneNo */
	 public void setPhoneNo(String phNum){
	  
	  this.phNum=phNum;
	 }
	 public String getPhoneNo(){
	  
	  return  phNum;
	 }
	 /* To get name of the contact */
	 public  void setName(String contactName){
	 
	  this.contactName=contactName;
	 }
	 public String getName(){
	  return contactName; 
	 }
}
