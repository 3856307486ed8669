package com.syrerex.view;

/** 
 * 
 * @Description: 资源类R
 */
public final class R {

	private R() {
		
	}
	public static final class attr {
		/** horizontalLineLength : 横线长度*/
		public static final int horizontalLineLength = 0x7f04014a;
		/** leftText : 最左侧文字*/
		public static final int leftText = 0x7f0401bc;
		/** leftTextColor : 最左侧文字颜色*/
		public static final int leftTextColor = 0x7f0401bd;
		/** lineColor : 线条颜色*/
		public static final int lineColor = 0x7f0401c4;
		/** lineStrokeWidth : 线条宽度*/
		public static final int lineStrokeWidth = 0x7f0401c9;
		/** maxSize : 最大字体*/
		public static final int maxSize = 0x7f0401f0;
		/** middleText : 中间文字*/
		public static final int middleText = 0x7f0401f7;
		/** middleTextColor : 中间文字颜色*/
		public static final int middleTextColor = 0x7f0401f8;
		/** minSize : 最小字体*/
		public static final int minSize = 0x7f0401fb;
		/** rightText : 最右侧文字*/
		public static final int rightText = 0x7f04026e;
		/** rightTextColor : 最右侧文字颜色*/
		public static final int rightTextColor = 0x7f04026f;
		/** sliderColor : 滑块颜色*/
		public static final int sliderColor = 0x7f0402a4;
		/** sliderRadius : 滑块半径*/
		public static final int sliderRadius = 0x7f0402a5;
		/** sliderShadowColor : 滑块阴影颜色*/
		public static final int sliderShadowColor = 0x7f0402a6;
		/** standardGrade : 标准字体*/
		public static final int standardGrade = 0x7f040302;
		/** totalGrade : 字体梯度数量*/
		public static final int totalGrade = 0x7f04037f;
		/** verticalLineLength : 竖线长度*/
		public static final int verticalLineLength = 0x7f0403a9;
		private attr() {
		}
	}
	public static final class string {
		/** font_resize_standard : 标准*/
		public static final int	font_resize_standard 		   = 0x7f110061;
		private string() {
		}
	}
	public static final class styleable {
		/** Attributes that can be used with a FontResizeView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FontResizeView_horizontalLineLength com.syrerex.view:horizontalLineLength}</code></td><td> 横线长度</td></tr>
           <tr><td><code>{@link #FontResizeView_leftText com.syrerex.view:leftText}</code></td><td> 最左侧文字</td></tr>
           <tr><td><code>{@link #FontResizeView_leftTextColor com.syrerex.view:leftTextColor}</code></td><td> 最左侧文字颜色</td></tr>
           <tr><td><code>{@link #FontResizeView_lineColor com.syrerex.view:lineColor}</code></td><td> 线条颜色</td></tr>
           <tr><td><code>{@link #FontResizeView_lineStrokeWidth com.syrerex.view:lineStrokeWidth}</code></td><td> 线条宽度</td></tr>
           <tr><td><code>{@link #FontResizeView_maxSize com.syrerex.view:maxSize}</code></td><td> 最大字体</td></tr>
           <tr><td><code>{@link #FontResizeView_middleText com.syrerex.view:middleText}</code></td><td> 中间文字</td></tr>
           <tr><td><code>{@link #FontResizeView_middleTextColor com.syrerex.view:middleTextColor}</code></td><td> 中间文字颜色</td></tr>
           <tr><td><code>{@link #FontResizeView_minSize com.syrerex.view:minSize}</code></td><td> 最小字体</td></tr>
           <tr><td><code>{@link #FontResizeView_rightText com.syrerex.view:rightText}</code></td><td> 最右侧文字</td></tr>
           <tr><td><code>{@link #FontResizeView_rightTextColor com.syrerex.view:rightTextColor}</code></td><td> 最右侧文字颜色</td></tr>
           <tr><td><code>{@link #FontResizeView_sliderColor com.syrerex.view:sliderColor}</code></td><td> 滑块颜色</td></tr>
           <tr><td><code>{@link #FontResizeView_sliderRadius com.syrerex.view:sliderRadius}</code></td><td> 滑块半径</td></tr>
           <tr><td><code>{@link #FontResizeView_sliderShadowColor com.syrerex.view:sliderShadowColor}</code></td><td> 滑块阴影颜色</td></tr>
           <tr><td><code>{@link #FontResizeView_standardGrade com.syrerex.view:standardGrade}</code></td><td> 标准字体</td></tr>
           <tr><td><code>{@link #FontResizeView_totalGrade com.syrerex.view:totalGrade}</code></td><td> 字体梯度数量</td></tr>
           <tr><td><code>{@link #FontResizeView_verticalLineLength com.syrerex.view:verticalLineLength}</code></td><td> 竖线长度</td></tr>
           </table>
           @see #FontResizeView_horizontalLineLength
           @see #FontResizeView_leftText
           @see #FontResizeView_leftTextColor
           @see #FontResizeView_lineColor
           @see #FontResizeView_lineStrokeWidth
           @see #FontResizeView_maxSize
           @see #FontResizeView_middleText
           @see #FontResizeView_middleTextColor
           @see #FontResizeView_minSize
           @see #FontResizeView_rightText
           @see #FontResizeView_rightTextColor
           @see #FontResizeView_sliderColor
           @see #FontResizeView_sliderRadius
           @see #FontResizeView_sliderShadowColor
           @see #FontResizeView_standardGrade
           @see #FontResizeView_totalGrade
           @see #FontResizeView_verticalLineLength
        */
        public static final int[] FontResizeView = {
            0x7f04014a, 0x7f0401bc, 0x7f0401bd, 0x7f0401c4,
            0x7f0401c9, 0x7f0401f0, 0x7f0401f7, 0x7f0401f8,
            0x7f0401fb, 0x7f04026e, 0x7f04026f, 0x7f0402a4,
            0x7f0402a5, 0x7f0402a6, 0x7f040302, 0x7f04037f,
            0x7f0403a9
        };
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#horizontalLineLength}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:horizontalLineLength
        */
        public static final int FontResizeView_horizontalLineLength = 0;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#leftText}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:leftText
        */
        public static final int FontResizeView_leftText = 1;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#leftTextColor}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:leftTextColor
        */
        public static final int FontResizeView_leftTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#lineColor}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:lineColor
        */
        public static final int FontResizeView_lineColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#lineStrokeWidth}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:lineStrokeWidth
        */
        public static final int FontResizeView_lineStrokeWidth = 4;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#maxSize}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:maxSize
        */
        public static final int FontResizeView_maxSize = 5;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#middleText}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:middleText
        */
        public static final int FontResizeView_middleText = 6;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#middleTextColor}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:middleTextColor
        */
        public static final int FontResizeView_middleTextColor = 7;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#minSize}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:minSize
        */
        public static final int FontResizeView_minSize = 8;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#rightText}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:rightText
        */
        public static final int FontResizeView_rightText = 9;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#rightTextColor}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:rightTextColor
        */
        public static final int FontResizeView_rightTextColor = 10;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#sliderColor}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:sliderColor
        */
        public static final int FontResizeView_sliderColor = 11;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#sliderRadius}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:sliderRadius
        */
        public static final int FontResizeView_sliderRadius = 12;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#sliderShadowColor}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:sliderShadowColor
        */
        public static final int FontResizeView_sliderShadowColor = 13;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#standardGrade}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:standardGrade
        */
        public static final int FontResizeView_standardGrade = 14;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#totalGrade}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:totalGrade
        */
        public static final int FontResizeView_totalGrade = 15;
        /**
          <p>This symbol is the offset where the {@link com.syrerex.view.R.attr#verticalLineLength}
          attribute's value can be found in the {@link #FontResizeView} array.
          @attr name com.syrerex.view:verticalLineLength
        */
        public static final int FontResizeView_verticalLineLength = 16;
        private styleable() {
		}
	}
}
