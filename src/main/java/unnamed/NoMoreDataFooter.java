package unnamed;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface NoMoreDataFooter extends RefreshComponent {

    /**
     * 设置是否没有更多数据
     *
     * @param noMoreData true 时 Footer 显示没有更多数据，false 时显示普通底部
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
