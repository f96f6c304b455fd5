/*
 * Wraps the device's push token in a one-key body that Gson writes under "notification_token"; the
 * class offers only a setter.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user/update_notification_token: the device's push token.
 */
public class NotificationTokenJson implements Serializable {

	@SerializedName("notification_token")
	private String notificationToken;

	public void setNotificationToken(String notificationToken) {
		this.notificationToken = notificationToken;
	}

}
