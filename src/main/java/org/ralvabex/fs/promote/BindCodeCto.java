/*
 * Pairs a user id with an entered code; BindCodeActivity builds one and passes it to
 * RequestUtils.bindSaleCode.
 */
package org.ralvabex.fs.promote;

import lombok.Data;

@Data
public class BindCodeCto {
	String id;
	String code;
	public BindCodeCto() {
	}
	public BindCodeCto(String id, String code) {
		super();
		this.id = id;
		this.code = code;
	}
	public String getId() {
		return id;
	}
	public String getCode() {
		return code;
	}
	
}
