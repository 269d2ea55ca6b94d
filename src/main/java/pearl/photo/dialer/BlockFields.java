package pearl.photo.dialer;

/**
 * One contact row of the lists: a name and a phone number.
 */
public class BlockFields {

	/**
	 * Either field may be null, since rows are filled straight from contact query columns.
	 */
	private String name;
	private String phoneNo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
}
