/*
 * Gson fills the three fields from the JSON keys notification_type, title and message, leaving any
 * missing key null; notificationType is an Integer, so unboxing a missing one to int throws
 * NullPointerException. Serializable lets the whole object travel as one Bundle or Intent extra.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationMessage
		implements Serializable {
	
	@SerializedName ("notification_type")
	@Expose
	private Integer notificationType;
	@SerializedName ("title")
	@Expose
	private String title;
	@SerializedName ("message")
	@Expose
	private String message;
	
	public NotificationMessage() {
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public Integer getNotificationType() {
		return notificationType;
	}
	
	public void setNotificationType(Integer notificationType) {
		this.notificationType = notificationType;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
