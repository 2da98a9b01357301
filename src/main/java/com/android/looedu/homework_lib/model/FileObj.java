/*
 * Simple XML binding for a files root that holds one optional pdf_file element, which stays null
 * when the element is absent.
 */
package com.android.looedu.homework_lib.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "files")
public class FileObj {
	@Element(name = "pdf_file", required = false)
	private String pdf_file;

	public String getPdf_file() {
		return pdf_file;
	}

	public void setPdf_file(String pdf_file) {
		this.pdf_file = pdf_file;
	}

}
