package com.jalrolin.transport.mine;

import android.content.Intent;

import com.google.gson.Gson;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.mine.bean.BankCardListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AreaCInflateTest {
    public static class Sub {
        public BankCarListBean.RowsBean a;
        public BankCardListBean.DataBean.RowsBean b;
        @Subscribe public void a(BankCarListBean.RowsBean x) { a = x; }
        @Subscribe public void b(BankCardListBean.DataBean.RowsBean x) { b = x; }
    }

    @Test
    public void pick() throws Exception {
        BankCarListBean.RowsBean card = new Gson().fromJson("{\"cardId\":\"c1\",\"bankNo\":\"6222000011112222\",\"custName\":\"王\"}", BankCarListBean.RowsBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class).putExtra("type", 1);
        BankCardActivity act = Robolectric.buildActivity(BankCardActivity.class, i).setup().get();
        Sub s = new Sub();
        EventBus.getDefault().register(s);
        Method m = BankCardActivity.class.getDeclaredMethod("pick", BankCarListBean.RowsBean.class);
        m.setAccessible(true);
        m.invoke(act, card);
        assertSame(card, s.a);
        assertEquals("c1", s.b.getCardId());
        assertEquals("6222000011112222", s.b.getBankNo());
        assertEquals("王", s.b.getCustName());
        assertTrue(act.isFinishing());
    }
}
