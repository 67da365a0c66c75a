/*
 * Holds the parsed classification reply: a list of entries, each with an id and a name, plus a
 * meta block with a code and a message. Gson fills the private fields by name, and Serializable
 * lets the whole object travel in a fragment argument bundle.
 */
package module.homepage.slowdiseasemanage.bean;

import base.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

public class ClassificationListBean implements BaseGsonBean, Serializable {

	private List<DataBean> data;
	private MetaBean meta;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public MetaBean getMeta() {
		return meta;
	}

	public void setMeta(MetaBean meta) {
		this.meta = meta;
	}

	/**
	 * One classification: its id selects the people list to show, and className is the row text.
	 */
	public static class DataBean implements BaseGsonBean, Serializable {

		private int id;
		private String className;

		public int getId() {
			return id;
		}

		public String getClassName() {
			return className;
		}

	}

	public static class MetaBean implements BaseGsonBean, Serializable {

		private int code;
		private String message;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
