package cn.ixmetra.driver.customfeild.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * The custom fields of one form (location). The filled list goes back to the server as
 * definable_fields and comes back in bill and journey details.
 */
public class CustomFeildListBean extends BaseResult<CustomFeildListBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One field. type_id: 1 text, 2 number, 3 date, 4 time, 5 date and time, 6 images (value is
         * a comma list of URLs), 7 single choice, 8 multiple choice (content is the comma list of
         * options). is_required 1 must be filled.
         */
        public static class ListBean implements Parcelable {
            private int id;
            private String name;
            private int type_id;
            private int is_required;
            private String content;
            private String value;

            public String getName() {
                return name;
            }

            public int getType_id() {
                return type_id;
            }

            public int getIs_required() {
                return is_required;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            protected ListBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                type_id = in.readInt();
                is_required = in.readInt();
                content = in.readString();
                value = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeInt(type_id);
                dest.writeInt(is_required);
                dest.writeString(content);
                dest.writeString(value);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
