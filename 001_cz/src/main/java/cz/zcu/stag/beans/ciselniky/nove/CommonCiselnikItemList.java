package cz.zcu.stag.beans.ciselniky.nove;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * SOAP kontejner pro vypis polozek ciselniku.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ciselnikNewType")
@XmlRootElement(name = "ciselnikNew", namespace = "http://webservice.example/")
public class CommonCiselnikItemList {

	/** Polozky ciselniku v tomto kontejneru. Pole je poskytnuto primo bez obalovaci struktury kolekce aby odpoved byla jednodussi. */
	private List<CommonCiselnikItem> item = new ArrayList<CommonCiselnikItem>();


	/**
	 * The list is stored as given, so later changes by the caller show through.
	 */
	public CommonCiselnikItemList(List<CommonCiselnikItem> item) {
		this.item = item;
	}


	public CommonCiselnikItemList() {

	}


	public List<CommonCiselnikItem> getItem() {
		return item;
	}


	public void setItem(List<CommonCiselnikItem> item) {
		this.item = item;
	}
}
