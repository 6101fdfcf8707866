/*
 * Lists saved login accounts one row per LoginAccountBean, each row with a clear button. Tapping
 * clear deletes that account from the greenDAO table taken from the application's DaoSession. It
 * then removes the entry from the list the adapter was given and redraws the list.
 */
package com.prirara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.SApplication;
import com.prirara.bean.LoginAccountBean;
import com.prirara.greendao.gen.LoginAccountBeanDao;
import com.elvito.caiyou.R;

import java.util.List;

public class AccountAdapter extends BaseAdapter{
    private List<LoginAccountBean> accountBeanList;
    private Context context;
    private LoginAccountBeanDao loginAccountBeanDao;

    public AccountAdapter(List<LoginAccountBean> accountBeanList, Context context){
        // The caller's list is kept by reference, so rows removed here also disappear from the
        // caller's list.
        this.accountBeanList = accountBeanList;
        this.context = context;
        loginAccountBeanDao = SApplication.getInstance().getDaoSession().getLoginAccountBeanDao();
    }

    @Override
    public int getCount() {
        return accountBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return accountBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_pop, null);
            holder = new ViewHolder();
            holder.accountTv = (TextView) convertView.findViewById(R.id.tv_account);
            holder.clearImg = (ImageView) convertView.findViewById(R.id.img_clear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LoginAccountBean bean = accountBeanList.get(position);
        if(bean!=null){
            holder.accountTv.setText(bean.getAccount());
            // The listener is rebound on every bind so it captures the bean and position of the
            // row now shown. The database row is deleted first, then the list entry, and
            // notifyDataSetChanged makes the list re-read getCount and rebind.
            holder.clearImg.setOnClickListener(v -> {
                if(loginAccountBeanDao!=null){
                    loginAccountBeanDao.delete(bean);
                }
                accountBeanList.remove(position);
                notifyDataSetChanged();
            });
        }

        return convertView;
    }

    class ViewHolder {
        TextView accountTv;
        ImageView clearImg;
    }
}
