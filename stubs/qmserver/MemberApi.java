// Part of the stand-in server: the member's own details (getMemberInfo, updMemberInfo: name, sex, birthday,
// area, real name and ID card), the head image upload, and the areas (provinces, cities, counties from
// seed-account.json, "provinces"). Uploaded images are kept in server.files and served at /qmyc/upload/<name>.
package qmserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MemberApi {

    static void register(Server server) {
        Store store = server.store;
        server.onMember("api/member/getMemberInfo", (request, member) -> {
            OrdersApi.refreshDebt(store, member);
            return Server.ok(view(member));
        });

        // Changes the fields sent: userName, sex, birthday, provinceId+cityId+countyId, realName+idCard.
        server.onMember("api/member/updMemberInfo", (request, member) -> {
            JSONObject changes = new JSONObject();
            String userName = request.param("userName");
            if (userName != null) {
                if (userName.trim().isEmpty()) {
                    return Server.fail("昵称不能为空");
                }
                changes.put("memberName", userName.trim());
            }
            String sex = request.param("sex");
            if (sex != null) {
                if (!"男".equals(sex) && !"女".equals(sex)) {
                    return Server.fail("性别有误");
                }
                changes.put("sex", sex);
            }
            String birthday = request.param("birthday");
            if (birthday != null) {
                String date = date(birthday);
                if (date == null) {
                    return Server.fail("出生日期有误");
                }
                changes.put("birthday", date);
            }
            String provinceId = request.param("provinceId");
            String cityId = request.param("cityId");
            String countyId = request.param("countyId");
            if (provinceId != null || cityId != null || countyId != null) {
                JSONObject province = child(store.seedList("provinces"), "provinceId", provinceId);
                JSONObject city = province == null ? null : child(province.getJSONArray("cities"), "cityId", cityId);
                JSONObject county = city == null ? null : child(city.getJSONArray("counties"), "countyId", countyId);
                if (county == null) {
                    return Server.fail("所选地区不存在");
                }
                changes.put("provinceId", province.getString("provinceId"));
                changes.put("provinceName", province.getString("provinceName"));
                changes.put("cityId", city.getString("cityId"));
                changes.put("cityName", city.getString("cityName"));
                changes.put("countyId", county.getString("countyId"));
                changes.put("countyName", county.getString("countyName"));
            }
            String realName = request.param("realName");
            String idCard = request.param("idCard");
            if (realName != null || idCard != null) {
                if (realName == null || realName.trim().length() < 2) {
                    return Server.fail("请输入合法的姓名");
                }
                if (idCard == null || !idCard.matches("[1-9]\\d{16}[\\dXx]")) {
                    return Server.fail("请输入正确的身份证号");
                }
                changes.put("realName", realName.trim());
                changes.put("idCard", idCard.toUpperCase());
            }
            if (changes.isEmpty()) {
                return Server.fail("没有要修改的信息");
            }
            member.putAll(changes);
            JSONObject reply = Server.ok(null);
            reply.put("msg", "修改成功");
            return reply;
        });

        // The member's new head image: the file is kept and its path becomes headImage.
        server.onMember("api/member/uploadHeadImage", (request, member) -> {
            byte[] image = request.files.get("uploadFile");
            if (image == null || image.length == 0) {
                return Server.fail("请选择图片");
            }
            String path = storeUpload(server, image);
            member.put("headImage", path);
            JSONObject reply = Server.ok(path);
            reply.put("msg", "上传成功");
            return reply;
        });

        server.on("api/common/getAllProvince", request -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject province : list(store.seedList("provinces"))) {
                result.add(pick(province, "provinceId", "provinceName"));
            }
            return Server.ok(result);
        });

        server.on("api/common/getCityByProvinceId", request -> {
            JSONObject province = child(store.seedList("provinces"), "provinceId", request.param("provinceId"));
            if (province == null) {
                return Server.fail("省份不存在");
            }
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject city : list(province.getJSONArray("cities"))) {
                result.add(pick(city, "cityId", "cityName"));
            }
            return Server.ok(result);
        });

        server.on("api/common/getCountyByCityId", request -> {
            String cityId = request.param("cityId");
            for (JSONObject province : list(store.seedList("provinces"))) {
                JSONObject city = child(province.getJSONArray("cities"), "cityId", cityId);
                if (city != null) {
                    List<JSONObject> result = new ArrayList<>();
                    for (JSONObject county : list(city.getJSONArray("counties"))) {
                        result.add(pick(county, "countyId", "countyName"));
                    }
                    return Server.ok(result);
                }
            }
            return Server.fail("城市不存在");
        });
    }

    /** The member as the app may see it: every field but the password. */
    static JSONObject view(JSONObject member) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(member);
        copy.remove("password");
        return copy;
    }

    /** Keeps an uploaded image; the path returned ("/upload/<name>") follows the app's /qmyc base. */
    static String storeUpload(Server server, byte[] bytes) {
        String extension = bytes.length > 3 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' ? ".png" : ".jpg";
        String name = "upload/" + server.store.nextId() + "-" + Long.toString(System.nanoTime(), 36) + extension;
        server.files.put(name, bytes);
        return "/" + name;
    }

    /** "yyyyMMdd" or "yyyy-MM-dd" of a real day as "yyyy-MM-dd", else null. */
    private static String date(String text) {
        String digits = text.replace("-", "");
        if (!digits.matches("\\d{8}")) {
            return null;
        }
        try {
            java.time.LocalDate day = java.time.LocalDate.parse(digits, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return day.toString();
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> rows = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                rows.add(array.getJSONObject(i));
            }
        }
        return rows;
    }

    private static JSONObject child(JSONArray array, String field, String value) {
        for (JSONObject row : list(array)) {
            if (value != null && value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject pick(JSONObject row, String id, String name) {
        JSONObject result = new JSONObject(true);
        result.put(id, row.getString(id));
        result.put(name, row.getString(name));
        return result;
    }
}
