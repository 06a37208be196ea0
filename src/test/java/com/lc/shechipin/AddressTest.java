package com.lc.shechipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shechipin.activity.AddressAddActivity;
import com.lc.shechipin.activity.AddressEditActivity;
import com.lc.shechipin.activity.AddressListActivity;
import com.lc.shechipin.activity.ConfirmOrderActivity;
import com.lc.shechipin.activity.GoodDetailsActivity;
import com.lc.shechipin.activity.SettingActivity;
import com.lc.shechipin.utils.eventbus.Event;
import com.lc.shechipin.utils.eventbus.EventBusUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Jobs 46-48: delivery addresses. */
public class AddressTest extends AppTestCase {

    private static final String LIST = "/api/v1.0/my/address";


    /** Logs in and opens My ▸ settings ▸ 收货地址. */
    private AddressListActivity fromSettings() {
        login();
        MainNavigationActivity main = start(MainNavigationActivity.class);
        click(main.findViewById(R.id.rb_venue));
        click(main.findViewById(R.id.title_right_img));
        Activity setting = startNext(main);
        assertTrue(setting instanceof SettingActivity);
        click(setting.findViewById(R.id.address_layout));
        AddressListActivity list = (AddressListActivity) startNext(setting);
        RecyclerView rows = list.findViewById(R.id.base_recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void manageAddressesFromSettings() {
        AddressListActivity list = fromSettings();
        assertEquals("收货地址", text(list, R.id.base_title_name_tv));
        assertEquals("1", server.requests(LIST).get(0).params.get("page"));
        RecyclerView rows = list.findViewById(R.id.base_recyclerView);
        View first = row(rows, 0);
        assertEquals("李娜", text(first, R.id.address_name_tv));
        assertEquals("浙江省杭州市西湖区文三路90号东部软件园3号楼", text(first, R.id.address_address_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.address_default_tv).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.address_default_tv).getVisibility());
        // outside an order a row tap does nothing
        click(row(rows, 1).findViewById(R.id.item_address_layout));
        assertFalse(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());

        server.answer(LIST, "{\"code\":0,\"data\":[]}");
        EventBusUtils.sendEvent(new Event<>(307));
        await(() -> rows.getAdapter().getItemCount() == 1 && server.requests(LIST).size() >= 2);
        assertEquals("您还没有添加收货地址", text(row(rows, 0), R.id.empty_data_message_tv));
    }

    @Test
    public void pickAnotherAddressForTheOrder() {
        login();
        Activity goods = start(GoodDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class).putExtra("goods_id", "101"));
        later(1);
        click(goods.findViewById(R.id.tv_buy_now));
        await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) startNext(goods);
        await(() -> "李娜".equals(text(confirm, R.id.tv_user_name)));
        click(confirm.findViewById(R.id.rl_address_add));
        AddressListActivity list = (AddressListActivity) startNext(confirm);
        assertTrue(list.getIntent().getBooleanExtra("isOrder", false));
        RecyclerView rows = list.findViewById(R.id.base_recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 3);
        click(row(rows, 1).findViewById(R.id.item_address_layout));
        assertTrue(list.isFinishing());
        assertEquals("张伟", text(confirm, R.id.tv_user_name));
        assertEquals("北京市北京市朝阳区建国路88号SOHO现代城A座1201", text(confirm, R.id.tv_user_address));

        click(confirm.findViewById(R.id.tv_confirm_order));
        await(() -> server.requests("/api/v2.1/order/confirm").size() >= 1);
        ShopServer.Received order = server.requests("/api/v2.1/order/confirm").get(0);
        assertEquals("12", order.params.get("member_address_id"));
        assertEquals("张伟", order.params.get("consignee_name"));
        assertEquals("建国路88号SOHO现代城A座1201", order.params.get("address_details"));
    }

    @Test
    public void addAnAddressWithTheAreaPicker() {
        AddressListActivity list = fromSettings();
        click(list.findViewById(R.id.add_address_tv));
        AddressAddActivity add = (AddressAddActivity) startNext(list);
        assertEquals("新增收货地址", text(add, R.id.base_title_name_tv));

        click(add.findViewById(R.id.save_address_tv));
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.address_name_et, "陈静");
        click(add.findViewById(R.id.save_address_tv));
        assertEquals("请输入手机号码", toast());
        type(add, R.id.address_phone_et, "1380000");
        click(add.findViewById(R.id.save_address_tv));
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.address_phone_et, "13655556666");
        click(add.findViewById(R.id.save_address_tv));
        assertEquals("请选择地区", toast());

        click(add.findViewById(R.id.area_layout));
        Dialog areas = ShadowDialog.getLatestDialog();
        RecyclerView levels = areas.findViewById(R.id.area_recyclerView);
        await(() -> levels.getAdapter().getItemCount() == 4);
        assertEquals("0", server.requests("/api/common/linkage").get(0).params.get("pid"));
        click(row(levels, 0));
        await(() -> server.requests("/api/common/linkage").size() >= 2 && levels.getAdapter().getItemCount() == 4);
        assertEquals("330000", server.requests("/api/common/linkage").get(1).params.get("pid"));
        assertEquals("浙江省", text(areas, R.id.choose_province_tv));
        click(row(levels, 1));
        await(() -> server.requests("/api/common/linkage").size() >= 3 && levels.getAdapter().getItemCount() == 4);
        assertEquals("330100", server.requests("/api/common/linkage").get(2).params.get("pid"));
        click(row(levels, 2));
        assertFalse(areas.isShowing());
        assertEquals("浙江省 杭州市 西湖区", text(add, R.id.area_tv));

        click(add.findViewById(R.id.save_address_tv));
        assertEquals("请输入详情地址 街道、楼牌号等", toast());
        type(add, R.id.address_et, "文一西路969号");
        click(add.findViewById(R.id.set_checkbox));
        click(add.findViewById(R.id.save_address_tv));
        await(() -> add.isFinishing());
        ShopServer.Received sent = server.requests("/api/v1.0/my/add_address").get(0);
        assertEquals("陈静", sent.params.get("name"));
        assertEquals("13655556666", sent.params.get("phone"));
        assertEquals("浙江省", sent.params.get("province"));
        assertEquals("杭州市", sent.params.get("city"));
        assertEquals("西湖区", sent.params.get("area"));
        assertEquals("文一西路969号", sent.params.get("address"));
        assertEquals("1", sent.params.get("is_default"));
        await(() -> server.requests(LIST).size() >= 2);
    }

    @Test
    public void editThenDeleteAnAddress() {
        AddressListActivity list = fromSettings();
        RecyclerView rows = list.findViewById(R.id.base_recyclerView);
        click(row(rows, 1).findViewById(R.id.address_edit_img));
        AddressEditActivity edit = (AddressEditActivity) startNext(list);
        assertEquals("编辑收货地址", text(edit, R.id.base_title_name_tv));
        assertEquals("张伟", text(edit, R.id.address_name_et));
        assertEquals("北京市 北京市 朝阳区", text(edit, R.id.area_tv));
        assertFalse(((CheckBox) edit.findViewById(R.id.set_checkbox)).isChecked());

        type(edit, R.id.address_name_et, "");
        click(edit.findViewById(R.id.save_address_tv));
        assertEquals("收货人姓名", toast());
        type(edit, R.id.address_name_et, "张伟伟");
        type(edit, R.id.address_et, "建国路88号SOHO现代城B座808");
        click(edit.findViewById(R.id.save_address_tv));
        await(() -> edit.isFinishing());
        ShopServer.Received sent = server.requests("/api/v1.0/my/edit_address").get(0);
        assertEquals("12", sent.params.get("address_id"));
        assertEquals("张伟伟", sent.params.get("name"));
        assertEquals("13911112222", sent.params.get("phone"));
        assertEquals("朝阳区", sent.params.get("area"));
        assertEquals("建国路88号SOHO现代城B座808", sent.params.get("address"));
        assertEquals("0", sent.params.get("is_default"));
        await(() -> server.requests(LIST).size() >= 2);

        click(row(rows, 2).findViewById(R.id.address_edit_img));
        AddressEditActivity other = (AddressEditActivity) startNext(list);
        click(other.findViewById(R.id.delete_address_tv));
        await(() -> other.isFinishing());
        assertEquals("13", server.requests("/api/v1.0/my/del_address").get(0).params.get("address_id"));
        assertEquals("删除成功", toast());
        await(() -> server.requests(LIST).size() >= 3);
    }

}
