/*
 * Holds one long id under the JSON key "block_unity_id". It reads as 0 when the key is absent.
 */
package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OpenRemoteJson implements Serializable {

	@SerializedName("block_unity_id")
	private long blockUnityId;

	public long getBlockUnityId() {
		return blockUnityId;
	}

	public void setBlockUnityId(long blockUnityId) {
		this.blockUnityId = blockUnityId;
	}

}
