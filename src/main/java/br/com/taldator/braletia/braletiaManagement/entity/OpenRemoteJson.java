package br.com.taldator.braletia.braletiaManagement.entity;

import java.io.Serializable;

import z7.b_2;

public class OpenRemoteJson implements Serializable {

	/**
	 * Primitive, so an unset blockUnityId reads 0.
	 */
	@b_2("block_unity_id")
	private long blockUnityId;

	public long getBlockUnityId() {
		return blockUnityId;
	}

	public void setBlockUnityId(long blockUnityId) {
		this.blockUnityId = blockUnityId;
	}

}
