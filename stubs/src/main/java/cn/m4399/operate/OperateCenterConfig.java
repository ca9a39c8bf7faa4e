/*
 * Stand-in for the 4399 channel SDK's configuration, which the operate center takes by setConfig.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
	final String gameKey;

	private OperateCenterConfig(String gameKey) {
		this.gameKey = gameKey;
	}

	public static class Builder {
		private String gameKey;

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean debug) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			return this;
		}

		public Builder setGameKey(String gameKey) {
			this.gameKey = gameKey;
			return this;
		}

		public Builder setGameName(String gameName) {
			return this;
		}

		public OperateCenterConfig build() {
			return new OperateCenterConfig(gameKey);
		}
	}
}
