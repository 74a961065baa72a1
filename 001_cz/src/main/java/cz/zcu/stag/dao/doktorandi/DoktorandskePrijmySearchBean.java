/*
 * Search criteria for income records, with dpriidno and osCislo both null until set. Each
 * single-argument constructor presets one of them and leaves the other null.
 */
package cz.zcu.stag.dao.doktorandi;

public class DoktorandskePrijmySearchBean {
	
	private Long dpriidno;
	private String osCislo;
	
	public DoktorandskePrijmySearchBean() {
		super();
	}
	
	/**
	 * The long argument is boxed, so dpriidno is non-null after this constructor.
	 */
	public DoktorandskePrijmySearchBean(long dpriidno) {
		super();
		this.dpriidno = dpriidno;
	}
	
	public DoktorandskePrijmySearchBean(String osCislo) {
		super();
		this.osCislo = osCislo;
	}
	
	public Long getDpriidno() {
		return dpriidno;
	}
	
	public void setDpriidno(Long dpriidno) {
		this.dpriidno = dpriidno;
	}
	
	public String getOsCislo() {
		return osCislo;
	}
	
	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	@Override
	public String toString() {
		return "DoktorandskePrijmySearchBean{" +
				"dpriidno=" + dpriidno +
				", osCislo='" + osCislo + '\'' +
				'}';
	}
}
