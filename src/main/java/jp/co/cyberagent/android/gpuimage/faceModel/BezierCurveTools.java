/*
 * Turns a closed ring of points into a smooth outline built from cubic Bezier segments, one per
 * pair of neighbouring points, with the last point wrapping to the first. CreateBezierCurve takes
 * the midpoint of every edge. For each point it shifts the two midpoints beside it by the point's
 * offset from their average and pulls them 60% toward the point, giving two control points. The
 * two evaluation helpers then sample each segment.
 */
package jp.co.cyberagent.android.gpuimage.faceModel;

import java.util.ArrayList;
import java.util.List;

public class BezierCurveTools {
	//进行根据控制点中插值贝塞尔取值的函数.控制点以数组的第0个为起始点.第3个为终点.
	private static double bezier3funX(float uu, Point[] controlP) {

		// The weights are u^3, 3u^2(1-u), 3u(1-u)^2 and (1-u)^3 and sum to 1, so u=1 returns
		// controlP[0] and u=0 returns controlP[3].
		double part0 = controlP[0].x * uu * uu * uu;
		double part1 = controlP[1].x * 3 * uu * uu * (1 - uu);
		double part2 = controlP[2].x * 3 * uu * (1 - uu) * (1 - uu);
		double part3 = controlP[3].x * (1 - uu) * (1 - uu) * (1 - uu);

		return part0 + part1 + part2 + part3;
	}

	private static double bezier3funY(float uu, Point[] controlP) {

		double part0 = controlP[0].y * uu * uu * uu;
		double part1 = controlP[1].y * 3 * uu * uu * (1 - uu);
		double part2 = controlP[2].y * 3 * uu * (1 - uu) * (1 - uu);
		double part3 = controlP[3].y * (1 - uu) * (1 - uu) * (1 - uu);

		return part0 + part1 + part2 + part3;
	}

	//对List<Point>进行初始化，预设List中的个数
	private static List<Point> initListWLength(int length) {
		List<Point> lf = new ArrayList<Point>();
		for (int i = 0; i < length; i++)
			lf.add(new Point(0,0));
		return lf;
	}

	//输入原始点，返回含插值的贝塞尔曲线点集
	public static List<Point> CreateBezierCurve(List<Point> originPoint) {

		List<Point> curvePoint = new ArrayList<Point>();
		int originCount = originPoint.size();
		float scale = 0.6f;

		//首先求取所有原始点的中点，并记录在midpoints中.midpoints的个数理应与原始点相同
		List<Point> midpoints = initListWLength(originCount);
		for (int i = 0; i < originCount; i++) {
			// Wraps so the last point pairs with the first; with 4 points, i=3 gives nexti=0.
			// Empty input skips every loop and returns an empty list.
			int nexti = (i + 1) % originCount;
			midpoints.set(i, new Point((double) ((originPoint.get(i).x + originPoint.get(nexti).x) / 2.0f), (double) ((originPoint.get(i).y + originPoint.get(nexti).y) / 2.0f)));
		}

		//然后根据中点与原始点的位置关系，对原始点进行平移操作
		//针对每一个原始点，都需要产生两个平移后的值，这其间包括原始点本身的平移值
		//用于存放平移后的值的数组长度理论上应该是原始点的两倍
		List<Point> extrapoints = initListWLength(originCount * 2);
		for (int i = 0; i < originCount; i++) {
			int nexti = (i + 1) % originCount;
			// Adding originCount before the modulo keeps the index non-negative: for i=0 with 4
			// points, backi=3.
			int backi = (i + originCount - 1) % originCount;
			Point midinmid = new Point();
			// The int casts drop fractions here, so offsetx and offsety carry that rounding.
			midinmid.x = (int) ((midpoints.get(i).x + midpoints.get(backi).x) / 2.0f);
			midinmid.y = (int) ((midpoints.get(i).y + midpoints.get(backi).y) / 2.0f);
			double offsetx = originPoint.get(i).x - midinmid.x;
			double offsety = originPoint.get(i).y - midinmid.y;

			int extraindex = 2 * i;
			extrapoints.get(extraindex).x = (int) (midpoints.get(backi).x + offsetx);
			extrapoints.get(extraindex).y = (int) (midpoints.get(backi).y + offsety);
			//朝原始点方向收缩
			double addx = (extrapoints.get(extraindex).x - originPoint.get(i).x) * scale;
			double addy = (extrapoints.get(extraindex).y - originPoint.get(i).y) * scale;
			extrapoints.get(extraindex).x = (int) (originPoint.get(i).x + addx);
			extrapoints.get(extraindex).y = (int) (originPoint.get(i).y + addy);

			// Slot 2i holds the control on the previous-point side and slot 2i+1 the control on
			// the next-point side.
			int extranexti = (extraindex + 1) % (2 * originCount);
			extrapoints.get(extranexti).x = (int) (midpoints.get(i).x + offsetx);
			extrapoints.get(extranexti).y = (int) (midpoints.get(i).y + offsety);
			//朝原始点方向收缩
			addx = (extrapoints.get(extranexti).x - originPoint.get(i).x) * scale;
			addy = (extrapoints.get(extranexti).y - originPoint.get(i).y) * scale;
			extrapoints.get(extranexti).x = (int) (originPoint.get(i).x + addx);
			extrapoints.get(extranexti).y = (int) (originPoint.get(i).y + addy);
		}

		//针对每一组原始点和它的衍生平移点构成的四个点，插值出若干个点，塞入到结果数组中
		Point[] controlPoint = new Point[4];
		for (int i = 0; i < originCount; i++) {
			//准备工作
			controlPoint[0] = originPoint.get(i);
			int extraindex = 2 * i;
			controlPoint[1] = extrapoints.get(extraindex + 1);
			// Segment i uses the forward control of point i (2i+1) and the backward control of
			// point i+1 (2i+2, wrapping to 0 for the last segment).
			int extranexti = (extraindex + 2) % (2 * originCount);
			controlPoint[2] = extrapoints.get(extranexti);
			int nexti = (i + 1) % originCount;
			controlPoint[3] = originPoint.get(nexti);

			//u从1递减到0，逐一取出曲线上的点
			float u = 1;
			while (u >= 0) {
				double px = bezier3funX(u, controlPoint);
				double py = bezier3funY(u, controlPoint);

				//u的步长为0.03
				u = (float) (u - 0.03);
				Point tempP = new Point(px, py);

				curvePoint.add(tempP);
			}
		}

		midpoints.clear();
		extrapoints.clear();
		return curvePoint;
	}
}
