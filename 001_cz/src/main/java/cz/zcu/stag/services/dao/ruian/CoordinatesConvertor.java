package cz.zcu.stag.services.dao.ruian;

import java.util.Arrays;

public class CoordinatesConvertor {
	private static final double EPS = 0.0001;

    public static void main(String args[])
    {

	double[] doubles = jtskToWgs84(1105590.000, 865653.000, 0);

	System.out.println(uhlove(doubles[0]));
	System.out.println(uhlove(doubles[1]));

	System.out.println(Arrays.toString(doubles));

    }

    /**
     * Splits decimal degrees into degrees, minutes and seconds, e.g. 49.5 gives 49.0 stupnu, 30.0
     * minut, 0.0 vterin. Negative values floor downwards, so -49.5 gives -50.0 and 30.0.
     */
    private static String uhlove(double x)
    {

	return Math.floor(x) + " stupnu, " + Math.floor((x - Math.floor(x)) * 60) + " minut, "
		+ ((((x - Math.floor(x)) * 60)- Math.floor((x - Math.floor(x)) * 60)) * 60) + " vterin, ";

    }


	/*
        Prevod z rovinnych souradnic S-JTSK na zemepisne WGS 1984
        vstup: rovinne souradnice v S-JTSK (X, Y, H)
        vystup: zemepisne souradnice v elipsoidu WGS 84 (B, L, H)

        postup:
        vstup (X, Y) je transformovan z roviny na Besseluv elipsoid 1841,
        pote je transformovan z elipsoidu Bessel 1841 do kartezskych souradnic, ty jsou
        sedmiprvkovou transformaci prevedeny na kartezske souradnice WGS 84
        a z nich jsou vypocitany zemepisne souradnice na elipsoidu WGS 84.
    */
    public static double[] jtskToWgs84(double X, double Y, double H)
    {

	//-----------------------------------------------------------------------------------------
	//  X, Y, H: souřadnice v systému S-JTSK
	//  výstup B, L, H: zeměpisné souřadnice v systému WGS 84 (stupně, stupně, m)
	//-----------------------------------------------------------------------------------------

	double a = 6377397.15508;
	double e = 0.081696831215303;
	double n = 0.97992470462083;
	double konst_u_ro = 12310230.12797036;
	double sinUQ = 0.863499969506341;
	double cosUQ = 0.504348889819882;
	double sinVQ = 0.420215144586493;
	double cosVQ = 0.907424504992097;
	double alfa = 1.000597498371542;
	double k = 1.003419163966575;

	//------------------------------------------------------------------------------------------
	//PŘEVOD Z ROVINY NA BESSELŮV ELIPSOID
	//------------------------------------------------------------------------------------------

	double ro = Math.sqrt(X * X + Y * Y);
	// Half-angle form of atan2(Y, X); it divides by zero when X equals -ro and Y is 0.
	double epsilon = 2.0 * Math.atan(Y / (ro + X));


	double D1 = epsilon / n;
	double S = 2.0 * Math.atan(Math.exp((1.0 / n)
		* Math.log(konst_u_ro / ro))) - (Math.PI / 2);
	double sinS = Math.sin(S);
	double cosS = Math.cos(S);
	double sinU = sinUQ * sinS - cosUQ * cosS * Math.cos(D1);
	// Taking the positive root assumes latitude stays within plus or minus 90 degrees.
	double cosU = Math.sqrt(1 - sinU * sinU);
	double sinDV = Math.sin(D1) * cosS / cosU;
	double cosDV = Math.sqrt(1 - sinDV * sinDV);

	double sinV = sinVQ * cosDV - cosVQ * sinDV;
	double cosV = cosVQ * cosDV + sinVQ * sinDV;

	// zemepisna delka na Besselove elipsoidu
	double Ljtsk = 2 * Math.atan(sinV / (1 + cosV)) / alfa;

	double t = Math.exp((2.0 / alfa)
		* Math.log((1.0 + sinU) / cosU / k));
	double pom = (t - 1) / (t + 1);
	double sinB = pom;

	// iterativni vypocet sinu zemepisne sirky
	do
	{
	    sinB = pom;
	    pom = t * Math.exp(e * Math.log((1.0 + e * sinB)
		    / (1.0 - e * sinB)));
	    pom = (pom - 1) / (pom + 1);
	}
	while (Math.abs(pom - sinB) > 1.e-15);

	// zemepisna sirka na Besselove elipsoidu
	double Bjtsk = Math.atan(pom / Math.sqrt(1.0 - pom * pom));


	//------------------------------------------------------------------------------------------
	//PŘEVOD NA KARTÉZSKÉ SOUŘADNICE (BESSEL 1841)
	//------------------------------------------------------------------------------------------
	a = 6377397.15508;
	double f_1 = 299.152812853;
	// Squared eccentricity from the inverse flattening: e2 = 2f - f^2.
	double e2 = 1 - (1 - 1 / f_1) * (1 - 1 / f_1);
	ro = a / Math.sqrt(1 - e2 * Math.sin(Bjtsk) * Math.sin(Bjtsk));

	double x = (ro + H) * Math.cos(Bjtsk) * Math.cos(Ljtsk);
	double y = (ro + H) * Math.cos(Bjtsk) * Math.sin(Ljtsk);
	double z = ((1 - e2) * ro + H) * Math.sin(Bjtsk);

	//------------------------------------------------------------------------------------------
	//SEDMIPRVKOVÁ TRANSFORMACE NA KARTÉZSKÉ SOUŘADNICE WGS 84
	//------------------------------------------------------------------------------------------
	double xn, yn, zn;
	double dx, dy, dz, wx, wy, wz, m;
	dx = 570.69;
	dy = 85.69;
	dz = 462.84;

	// Rotations are in radians and m is a dimensionless scale, e.g. 3.543e-6 adds about 3.5 mm per
	// km.
	wz = -2.55065325768538e-05; // [rad]
	wy = -7.692829566373672e-06;
	wx = -2.423200589058494e-05;
	m = 3.54300e-6;

	// Linearised rotation matrix; valid only because the angles are this small.
	xn = dx + (1 + m) * (x + wz * y - wy * z);
	yn = dy + (1 + m) * (-wz * x + y + wx * z);
	zn = dz + (1 + m) * (wy * x - wx * y + z);


	//------------------------------------------------------------------------------------------
	//PŘEVOD NA ZEMĚPISNÉ SOUŘADNICE WGS 84
	//------------------------------------------------------------------------------------------
	a = 6378137.0000; //[m]
	f_1 = 298.257223563;

	// Ratio a/b, since b = a(1 - 1/f_1).
	double a_b = f_1 / (f_1 - 1);

	double p = Math.sqrt((xn * xn + yn * yn));

	e2 = 1 - (1 - 1 / f_1) * (1 - 1 / f_1);

	// Bowring's closed-form latitude, so no iteration is needed on WGS 84.
	double theta = Math.atan((zn * a_b) / p);
	double st = Math.sin(theta);
	double ct = Math.cos(theta);
	t = (zn + e2 * a_b * a * st * st * st)
		/ (p - e2 * a * ct * ct * ct);

	double B = Math.atan(t);
	// Same half-angle form as above, giving longitude in (-pi, pi].
	double L = 2 * Math.atan(yn / (p + xn));
	// sqrt(1 + t^2) is 1/cos B, so H is p/cos B minus the prime-vertical radius.
	H = Math.sqrt((1 + t * t))
		* (p - (a / Math.sqrt(1 + (1 - e2)
		* t * t)));

	B = (B / Math.PI) * 180;
	L = (L / Math.PI) * 180;

	return new double[]{B, L, H};

    }


}
